/*
 * Stand-in for the obfuscated Compose composable lambda: wraps a two-argument lambda (composer,
 * changed flags) and runs it.
 */
package P

class a_2(private val key: Int, private val lambda: Any, private val tracked: Boolean) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (lambda as (Any?, Any?) -> Any?).invoke(composer, changed)
}
