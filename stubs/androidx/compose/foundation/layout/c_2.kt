/*
 * Stand-in for the obfuscated Compose size modifiers: a fills the width, j(dp) sets a height.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmField val a = FillElement(true, false)

    /** Square size in dp. */
    @JvmStatic
    fun g(modifier: Modifier, sizeDp: Int): Modifier = modifier.width(sizeDp.dp).height(sizeDp.dp)

    @JvmStatic
    fun j(height: Int): Modifier = Modifier.height(height.dp)
}
