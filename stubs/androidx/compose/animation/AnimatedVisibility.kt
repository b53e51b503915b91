/*
 * Stand-in for Jetpack Compose's AnimatedVisibility: shows the content while visible, without
 * animation.
 */
package androidx.compose.animation

fun AnimatedVisibility(visible: Boolean, content: () -> Unit) {
    if (visible) content()
}
