/*
 * Stand-in for the obfuscated Compose composable-lambda wrapper: the lambda is run as it is.
 */
package P

object f_2 {
    @JvmStatic
    fun <F> b(key: Int, lambda: F, composer: H.m_2): F = lambda
}
