/*
 * Stand-in for Jetpack Compose's units: dp lengths and sp text sizes.
 */
package androidx.compose.ui.unit

class Dp(val value: Float)

class TextUnit(val value: Float)

val Int.dp: Dp get() = Dp(toFloat())
val Double.dp: Dp get() = Dp(toFloat())
val Int.sp: TextUnit get() = TextUnit(toFloat())
val Double.sp: TextUnit get() = TextUnit(toFloat())
