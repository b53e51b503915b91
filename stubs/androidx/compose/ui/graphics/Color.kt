/*
 * Stand-in for Jetpack Compose's Color: an ARGB value built from an Int or Long literal.
 */
package androidx.compose.ui.graphics

class Color(private val argb: Int) {
    constructor(value: Long) : this(value.toInt())

    fun toArgb(): Int = argb

    fun copy(alpha: Float): Color = Color((argb and 0xFFFFFF) or ((alpha * 255).toInt().coerceIn(0, 255) shl 24))

    override fun equals(other: Any?): Boolean = other is Color && other.argb == argb

    override fun hashCode(): Int = argb

    companion object {
        val White = Color(-1)
        val Transparent = Color(0)
    }
}
