/*
 * Stand-in for Jetpack Compose's TextAlign: the values the code sets, as view gravity.
 */
package androidx.compose.ui.text.style

class TextAlign private constructor(val gravity: Int) {
    companion object {
        val Center = TextAlign(android.view.Gravity.CENTER_HORIZONTAL)
    }
}
