/*
 * Stand-in for Jetpack Compose's layouts: Column and Row are LinearLayouts, Box is a FrameLayout,
 * Spacer is an empty view; size and padding modifiers become elements that applyModifier reads.
 */
package androidx.compose.foundation.layout

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.runtime.ViewComposition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Padding
import androidx.compose.ui.Size
import androidx.compose.ui.element
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Space put between children, and whether children share the width evenly. */
class Arrangement private constructor(val spacing: Dp, val even: Boolean) {
    companion object {
        /**
         * Gives every child a weight of 1 so they share the space equally, instead of Compose's
         * equal gaps before, between and after the children.
         */
        val SpaceEvenly = Arrangement(0.dp, true)
        fun spacedBy(space: Dp) = Arrangement(space, false)
    }
}

/** A filling size element; also a Modifier, so it can be passed where one is taken. */
class FillElement(val width: Boolean, val height: Boolean) : Modifier {
    override val elements: List<Any> = listOf(Size(null, null, width, height))
}

object ColumnScope
object RowScope
object BoxScope

/**
 * Takes no fraction, unlike Compose's fillMaxWidth(fraction), so the full width is the only
 * choice.
 */
fun Modifier.fillMaxWidth(): Modifier = then(FillElement(true, false))
fun Modifier.height(height: Dp): Modifier = element(Size(null, height))
fun Modifier.width(width: Dp): Modifier = element(Size(width, null))
fun Modifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier =
    element(Padding(horizontal, vertical, horizontal, vertical))

private fun linear(orientation: Int, modifier: Modifier, gravity: Int, arrangement: Arrangement?, content: () -> Unit) {
    val layout = ViewComposition.add(LinearLayout(ViewComposition.context).apply {
        this.orientation = orientation
        this.gravity = gravity
    }, modifier)
    ViewComposition.within(layout, content)
    if (arrangement == null) return
    val gap = (arrangement.spacing.value * layout.resources.displayMetrics.density).toInt()
    for (i in 0 until layout.childCount) {
        val lp = layout.getChildAt(i).layoutParams as LinearLayout.LayoutParams
        if (arrangement.even) lp.weight = 1f
        if (i > 0 && orientation == LinearLayout.VERTICAL) lp.topMargin = gap
        if (i > 0 && orientation == LinearLayout.HORIZONTAL) lp.leftMargin = gap
    }
}

fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement? = null,
    horizontalAlignment: Alignment? = null,
    content: ColumnScope.() -> Unit,
) = linear(LinearLayout.VERTICAL, modifier, horizontalAlignment?.gravity ?: 0, verticalArrangement) { ColumnScope.content() }

fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement? = null,
    verticalAlignment: Alignment? = null,
    content: RowScope.() -> Unit,
) = linear(LinearLayout.HORIZONTAL, modifier, verticalAlignment?.gravity ?: 0, horizontalArrangement) { RowScope.content() }

fun Box(modifier: Modifier = Modifier, contentAlignment: Alignment? = null, content: BoxScope.() -> Unit) {
    val box = ViewComposition.add(FrameLayout(ViewComposition.context), modifier)
    ViewComposition.within(box) { BoxScope.content() }
    if (contentAlignment != null) {
        for (i in 0 until box.childCount) (box.getChildAt(i).layoutParams as FrameLayout.LayoutParams).gravity = contentAlignment.gravity
    }
}

fun Spacer(modifier: Modifier) {
    ViewComposition.add(View(ViewComposition.context), modifier)
}
