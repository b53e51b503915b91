/*
 * Stand-in for the obfuscated Compose layout-node helpers: i_2 makes a node (a view) and h_2 sets
 * one property on it. j_2.b makes a LinearLayout; f sets its measure policy (orientation), d its
 * modifier, e and g the composition locals and key hash, which views do not need.
 */
package r0

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.applyModifier

fun interface i_2 {
    fun invoke(context: Context): View
}

fun interface h_2 {
    fun invoke(node: View, value: Any?)
}

object j_2 {
    @JvmField val b = i_2 { LinearLayout(it) }
    @JvmField val f = h_2 { node, value -> (value as? r.h0_2)?.applyTo(node as LinearLayout) }
    @JvmField val d = h_2 { node, value -> applyModifier(node, value as T.o_2) }
    @JvmField val e = h_2 { _, _ -> }
    @JvmField val g = h_2 { _, _ -> }
}
