/*
 * Stand-in for the obfuscated Compose Offset helpers: x (d) and y (e) of a packed float offset.
 */
package Z

object c_2 {
    @JvmStatic
    fun d(offset: Long): Float = Float.fromBits((offset shr 32).toInt())

    @JvmStatic
    fun e(offset: Long): Float = Float.fromBits(offset.toInt())
}
