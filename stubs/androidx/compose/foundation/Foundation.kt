/*
 * Stand-in for Jetpack Compose's background and border modifiers and BorderStroke.
 */
package androidx.compose.foundation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Background
import androidx.compose.ui.Border
import androidx.compose.ui.Modifier
import androidx.compose.ui.element
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class BorderStroke(val width: Dp, val color: Color)

/**
 * Only records colour and shape; applyModifier later draws them.
 */
fun Modifier.background(color: Color, shape: RoundedCornerShape? = null): Modifier = element(Background(color, shape))

fun Modifier.border(width: Dp, color: Color, shape: RoundedCornerShape): Modifier = element(Border(width, color, shape))
