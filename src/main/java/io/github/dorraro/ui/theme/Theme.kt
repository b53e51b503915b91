/*
 * The app theme: a dark or light background for the screen, then the content.
 */
package io.github.dorraro.ui.theme

import androidx.compose.runtime.ViewComposition
import H.m_2

object ThemeKt {
    @JvmStatic
    fun BiliHiderTheme(darkTheme: Boolean, dynamicColor: Boolean, content: (Any?, Any?) -> Any?, composer: m_2, changed: Int, default: Int) {
        ViewComposition.parent.setBackgroundColor(if (darkTheme) 0xFF121212.toInt() else 0xFFFAFAFA.toInt())
        content.invoke(composer, 0)
    }
}
