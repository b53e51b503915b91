/*
 * Stand-in for Jetpack Compose's clip modifier: records the shape, whose corners the background
 * then takes.
 */
package androidx.compose.ui.draw

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Clip
import androidx.compose.ui.Modifier
import androidx.compose.ui.element

fun Modifier.clip(shape: RoundedCornerShape): Modifier = element(Clip(shape))
