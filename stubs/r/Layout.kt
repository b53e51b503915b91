/*
 * Stand-in for the obfuscated Compose layout helpers: arrangements (k_2), the column measure
 * policy (g0_2.b, type h0_2), the column and row scopes (j0_2, i0_2) and the spacer (c_2.a).
 */
package r

import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.ViewComposition
import androidx.compose.ui.Size
import androidx.compose.ui.element

class k_2 {
    companion object {
        /** Children stacked from the top. */
        @JvmField val a = k_2()
    }
}

/** A column policy: vertical, children aligned by the gravity. */
class h0_2(private val gravity: Int) {
    fun applyTo(layout: LinearLayout) {
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = gravity
    }
}

object g0_2 {
    @JvmStatic
    fun b(arrangement: k_2, alignment: T.f_2, composer: H.m_2, changed: Int): h0_2 = h0_2(alignment.gravity)
}

class j0_2 {
    /** fill: the child takes the column's full width. */
    fun a(modifier: T.o_2, fill: Boolean): T.o_2 =
        if (fill) modifier.element(Size(null, null, fillWidth = true)) else modifier

    companion object {
        @JvmField val a_3 = j0_2()
    }
}

interface i0_2

object c_2 {
    @JvmStatic
    fun a(composer: H.m_2, modifier: T.o_2) {
        ViewComposition.add(View(ViewComposition.context), modifier)
    }
}
