/*
 * Stand-in for the obfuscated Compose modifier and alignment helpers: l_2.a is the empty
 * modifier, f_2 a horizontal alignment (b_2.n is start), a_2.d materializes a modifier (nothing to
 * do for views).
 */
package T

open class f_2(val gravity: Int)

object b_2 {
    @JvmField val n = f_2(android.view.Gravity.START)
}

object l_2 {
    @JvmField val a: o_2 = o_2
}

object a_2 {
    @JvmStatic
    fun d(composer: H.m_2, modifier: o_2): o_2 = modifier
}
