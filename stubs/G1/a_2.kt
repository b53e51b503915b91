/*
 * Stand-in for the obfuscated Compose size helper: P turns a packed IntSize into a packed float
 * Size.
 */
package G1

object a_2 {
    @JvmStatic
    fun P(size: Long): Long {
        val w = (size shr 32).toInt().toFloat().toBits().toLong()
        val h = size.toInt().toFloat().toBits().toLong() and 0xFFFFFFFFL
        return (w shl 32) or h
    }
}
