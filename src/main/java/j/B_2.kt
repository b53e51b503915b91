/*
 * Walks the Long control words in source.a in groups of byte slots and, for each slot whose top
 * bit is clear, passes the matching element of source.b to receiver.b.
 */
package j

import L1.e_2
import L1.h_2

class B_2(
        private val source: D_2<*>,
        private val sink: e_2
) {
    suspend fun collect(receiver: h_2<Any?>) {
        val m = source.a

        val lastGroupIndex = m.size - 2

        // With fewer than two control words, no group is scanned and the method returns without
        // calling the receiver.
        if (lastGroupIndex < 0) return

        for (groupIndex in 0..lastGroupIndex) {
            var controlBits = m[groupIndex]

            // Only scan groups that hold at least one full slot
            if (controlBits.inv() shl 7 and controlBits and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                val groupSize = if (groupIndex == lastGroupIndex) 7 else 8

                for (slotIndex in 0 until groupSize) {
                    // 最高位为 0 表示该槽位已被占用
                    if (controlBits and 0x80L == 0L) {
                        // Each group covers eight consecutive indices, so group 2, slot 3 gives
                        // index 19. sink.f is set before receiver.b runs for that element.
                        val index = (groupIndex shl 3) + slotIndex

                        sink.f = index

                        receiver.b(source.b[index])
                    }

                    // 快速扫描：丢弃当前位，确保下一次循环时 & 0x80 检查的是下一个字节对应的 MSB
                    controlBits = controlBits shr 8
                }

                if (groupSize != 8) break
            }
        }
    }
}
