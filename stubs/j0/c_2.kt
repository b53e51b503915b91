/*
 * Stand-in for the obfuscated Compose value-class helpers: w compares two Int values, M tells an
 * unspecified packed offset (both halves NaN).
 */
package j0

object c_2 {
    @JvmStatic
    fun w(a: Int, b: Int): Boolean = a == b

    @JvmStatic
    fun M(offset: Long): Boolean = offset == 0x7FC000007FC00000L
}
