/*
 * Stand-in for the obfuscated Compose unit types that d0.f_2 uses: b_2 density, k_2 layout
 * direction, and j_2 helpers on a packed IntSize (width in the high 32 bits, height in the low).
 */
package M0

class b_2(val density: Float)

enum class k_2 { Ltr, Rtl }

object j_2 {
    @JvmStatic
    fun c(size: Long): Int = (size shr 32).toInt()

    @JvmStatic
    fun b(size: Long): Int = size.toInt()

    @JvmStatic
    fun a(x: Long, y: Long): Boolean = x == y
}
