/*
 * Stand-in for the obfuscated Compose rounded shape: e_2.a(dp) gives a shape d_2 with that corner
 * radius.
 */
package w

class d_2(val radiusDp: Int)

object e_2 {
    @JvmStatic
    fun a(radiusDp: Int): d_2 = d_2(radiusDp)
}
