/*
 * Stand-in for Jetpack Compose's androidx.compose.ui: Modifier (T.o_2 under its real name), the
 * Alignment values that the layouts read, and applyModifier, which turns modifier elements into
 * view padding, size and a rounded background with an optional border.
 */
package androidx.compose.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import T.o_2

typealias Modifier = o_2

class Alignment private constructor(val gravity: Int) {
    companion object {
        val Center = Alignment(android.view.Gravity.CENTER)
        val CenterHorizontally = Alignment(android.view.Gravity.CENTER_HORIZONTAL)
        val CenterVertically = Alignment(android.view.Gravity.CENTER_VERTICAL)
    }
}

/** Modifier elements the stand-in understands. */
class Padding(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp)
class Size(val width: Dp?, val height: Dp?, val fillWidth: Boolean = false, val fillHeight: Boolean = false)
class Background(val color: Color, val shape: RoundedCornerShape?)
class Border(val width: Dp, val color: Color, val shape: RoundedCornerShape?)
class Clip(val shape: RoundedCornerShape)

fun Modifier.element(e: Any): Modifier = then(o_2.Chain(listOf(e)))

fun applyModifier(view: View, modifier: Modifier) {
    val density = view.resources.displayMetrics.density
    fun px(d: Dp) = (d.value * density).toInt()
    val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    var bg: Background? = null
    var border: Border? = null
    var clip: RoundedCornerShape? = null
    /**
     * Each Padding replaces the one before, and padding always sits inside the size, whereas
     * Compose adds paddings up and applies elements in chain order.
     */
    for (e in modifier.elements) {
        when (e) {
            is Padding -> view.setPadding(px(e.start), px(e.top), px(e.end), px(e.bottom))
            is Size -> {
                if (e.fillWidth) lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                if (e.fillHeight) lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                e.width?.let { lp.width = px(it) }
                e.height?.let { lp.height = px(it) }
            }
            is Background -> bg = e
            is Border -> border = e
            is Clip -> clip = e.shape
        }
    }
    view.layoutParams = lp
    /**
     * A clip only rounds this background and draws nothing by itself, whereas Compose clips the
     * content.
     */
    if (bg != null || border != null) {
        view.background = GradientDrawable().apply {
            setColor(bg?.color?.toArgb() ?: 0)
            (bg?.shape ?: border?.shape ?: clip)?.let { cornerRadius = it.radius.value * density }
            border?.let { setStroke(px(it.width).coerceAtLeast(1), it.color.toArgb()) }
        }
    }
    if (lp is LinearLayout.LayoutParams && lp.width == ViewGroup.LayoutParams.MATCH_PARENT) lp.weight = 0f
}
