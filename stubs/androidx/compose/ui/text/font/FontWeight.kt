/*
 * Stand-in for Jetpack Compose's text style values: FontWeight (600 and up draws bold) and
 * TextAlign.
 */
package androidx.compose.ui.text.font

class FontWeight(val weight: Int) {
    companion object {
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
    }
}
