/*
 * Stand-in for Jetpack Compose Material 3: Text is a TextView, Surface a FrameLayout with a
 * rounded background, HorizontalDivider a one-pixel line; the colour scheme holds the one colour
 * read.
 */
package androidx.compose.material3

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.ViewComposition
import androidx.compose.ui.Modifier
import androidx.compose.ui.Size
import androidx.compose.ui.element
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

class ColorScheme(val outlineVariant: Color)

object MaterialTheme {
    /**
     * A fixed colour, whatever the theme or dark mode, unlike Material 3, which reads the scheme
     * from the theme in scope.
     */
    val colorScheme = ColorScheme(Color(0xFFCAC4D0))
}

fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    fontSize: TextUnit? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
) {
    ViewComposition.add(TextView(ViewComposition.context).apply {
        this.text = text
        color?.let { setTextColor(it.toArgb()) }
        fontSize?.let { textSize = it.value }
        // Weights under 600 draw regular and 600 and up draw plain bold, where Compose keeps each
        // weight.
        if (fontWeight != null && fontWeight.weight >= 600) typeface = Typeface.DEFAULT_BOLD
        textAlign?.let { gravity = it.gravity }
    }, modifier)
}

fun Surface(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(Dp(0f)),
    color: Color = Color.Transparent,
    border: BorderStroke? = null,
    content: () -> Unit,
) {
    var m = modifier.background(color, shape)
    if (border != null) m = m.border(border.width, border.color, shape)
    val frame = ViewComposition.add(FrameLayout(ViewComposition.context), m)
    ViewComposition.within(frame, content)
}

fun HorizontalDivider(color: Color) {
    ViewComposition.add(View(ViewComposition.context).apply { setBackgroundColor(color.toArgb()) },
        Modifier.element(Size(null, Dp(1f), fillWidth = true)))
}
