/*
 * Stand-in for the obfuscated Compose runtime that the compiled-form UI calls: the composer
 * (m_2, with q_2 as its implementation), the empty-slot marker (l_2.a of type X_2), state (f0),
 * the composition-local map (q0_2) and the node updater (d_2.O). The composer works on
 * ViewComposition: remembered values live in its slots, nodes are views added to its parent stack,
 * and every call composes afresh (inserting, never skipping).
 */
package H

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ViewComposition

interface m_2

open class X_2

object l_2 {
    @JvmField val a = X_2()
}

/** Observable state; a change recomposes the screen. */
open class f0(initial: Any?) : MutableState<Any?> {
    override var value: Any? = initial
        set(v) {
            if (field != v) {
                field = v
                ViewComposition.invalidate()
            }
        }
}

class q0_2

/** A float state (the time picker's hour and minute values). */
class c0_2(initial: Float) : f0(initial)

/** The recompose scope of a group; d is the lambda that redraws it, kept but not needed by views. */
class v0_2 {
    @JvmField var d: Any? = null
}

class q_2 : m_2 {
    /** Always inserting: nodes are created on every run. */
    @JvmField var O = true
    @JvmField var P_3 = 0
    @JvmField val a = G0.n_2()

    /** Skipping is never possible, so callers always compose their content. */
    fun A(): Boolean = false

    fun O() {}

    fun T(key: Int) {}

    fun U(key: Int) {}

    /** The scope of the group just ended; views redraw by recomposing the whole screen. */
    fun t(): v0_2? = null

    fun p(endNode: Boolean) {
        if (endNode) ViewComposition.endNode()
    }

    fun f(value: Any?): Boolean = true

    fun J(): Any? = ViewComposition.nextSlot()

    fun c0(value: Any?) = ViewComposition.updateSlot(value)

    fun m(): q0_2 = q0_2()

    fun W() {}

    /** Creates the node with the factory and makes it the parent of what follows. */
    fun l(factory: r0.i_2) {
        val node = factory.invoke(ViewComposition.context)
        ViewComposition.add(node)
        if (node is ViewGroup) ViewComposition.startNode(node)
    }

    fun f0() {}
}

object d_2 {
    /** Marks changed flags as forced (updateChangedFlags); views ignore them. */
    @JvmStatic
    fun R(flags: Int): Int = flags

    /** Applies value to the current node through the setter. */
    @JvmStatic
    fun O(setter: r0.h_2, composer: m_2, value: Any?) {
        setter.invoke(ViewComposition.parent as View, value)
    }
}
