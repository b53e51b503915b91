/*
 * The app's icons as vector images. Each is a placeholder: one path with a solid fill in its own
 * colour and no path data, which the toolkit shows as a solid shape. They are built once, on first
 * use, through ResourceSupplier.
 */
package io.github.dorraro.ui.components

import imagevector.ImageVector
import imagevector.ImageVectorBuilder
import io.github.dorraro.hook.ResourceSupplier
import paint.Brush

object AppIcons {
    @Suppress("UNCHECKED_CAST")
    private fun lazyIcon(kind: Int): Lazy<ImageVector> = lazy(ResourceSupplier(kind) as () -> ImageVector)

    val Home: ImageVector by lazyIcon(2)
    val Rules: ImageVector by lazyIcon(3)
    val Insights: ImageVector by lazyIcon(6)
    val StreakFlame: ImageVector by lazyIcon(7)
    val OpenHost: ImageVector by lazyIcon(4)
    val Quote: ImageVector by lazyIcon(5)

    private fun icon(name: String, argb: Int): ImageVector {
        val builder = ImageVectorBuilder(name, 24f, 24f, 0)
        ImageVectorBuilder.addPath(builder, ArrayList<Any>(), Brush(argb), 0f, 0, 4f)
        return builder.build()
    }

    @JvmStatic fun buildFirstIcon(): ImageVector = icon("Home", 0xFFD95B7F.toInt())
    @JvmStatic fun buildSecondIcon(): ImageVector = icon("Rules", 0xFF5B8DD9.toInt())
    @JvmStatic fun buildThirdIcon(): ImageVector = icon("Insights", 0xFF4CAF50.toInt())
    @JvmStatic fun buildFourthIcon(): ImageVector = icon("StreakFlame", 0xFFFF7043.toInt())
    @JvmStatic fun buildFifthIcon(): ImageVector = icon("OpenHost", 0xFF00A1D6.toInt())
    @JvmStatic fun buildSixthIcon(): ImageVector = icon("Quote", 0xFF9C27B0.toInt())
}
