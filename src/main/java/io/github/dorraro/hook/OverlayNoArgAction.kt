/*
 * A singleton zero-argument function that does nothing and always returns null.
 */
package io.github.dorraro.hook

private object OverlayNoArgAction : () -> Void? {
    override fun invoke(): Void? = null
}
