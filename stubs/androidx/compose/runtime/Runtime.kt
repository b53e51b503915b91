/*
 * Stand-in for Jetpack Compose's runtime: the Composable marker, MutableState, and
 * ViewComposition, which the stand-in layout calls use to add plain Android views to the current
 * parent. setContent runs the content into a root, and runs it again (recomposes) whenever a state
 * (H.f0) changes; remember keeps values by key while each run asks for them, retain keeps a view
 * (with its focus and cursor) the same way, and the compiled-form composer keeps its slots by call
 * order.
 */
package androidx.compose.runtime

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.applyModifier
import T.o_2

@Retention(AnnotationRetention.BINARY)
annotation class Composable

interface MutableState<T> {
    var value: T
}

object ViewComposition {
    lateinit var context: Context
    private val parents = ArrayDeque<ViewGroup>()
    private var root: ViewGroup? = null
    private var content: (() -> Unit)? = null
    private val slots = ArrayList<Any?>()
    private var slotIndex = 0
    private var composing = false
    private var dirty = false

    val parent: ViewGroup get() = parents.last()

    fun setContent(root: ViewGroup, content: () -> Unit) {
        this.root = root
        this.content = content
        context = root.context
        slots.clear()
        keyed.clear()
        recompose()
    }

    /**
     * Clears the root and runs the content again; a change made while composing reruns it once more.
     * Remembered values that the last run did not ask for are dropped, and a focused view that the
     * run put back gets its focus and selection again.
     */
    fun recompose() {
        val r = root ?: return
        val c = content ?: return
        val focused = r.findFocus()
        val selection = (focused as? EditText)?.let { it.selectionStart to it.selectionEnd }
        do {
            dirty = false
            composing = true
            slotIndex = 0
            used.clear()
            occurrences.clear()
            r.removeAllViews()
            try {
                within(r, c)
            } finally {
                composing = false
            }
        } while (dirty)
        keyed.keys.retainAll(used)
        if (focused == null || !focused.isAttachedToWindow || !focused.requestFocus()) return
        if (focused is EditText && selection != null) {
            focused.setSelection(minOf(selection.first, focused.length()), minOf(selection.second, focused.length()))
        }
    }

    fun invalidate() {
        if (composing) dirty = true else recompose()
    }

    private val keyed = HashMap<String, Any?>()
    private val used = HashSet<String>()
    private val occurrences = HashMap<String, Int>()

    /** The value kept under key since the first run that asked for it, while each run asks. */
    @Suppress("UNCHECKED_CAST")
    fun <T> remember(key: String, calculation: () -> T): T {
        used.add(key)
        return keyed.getOrPut(key, calculation) as T
    }

    /** The view kept for the key's next call in this run, taken off the parent of the last run. */
    fun <V : View> retain(key: String, create: () -> V): V {
        val n = occurrences.merge(key, 1, Int::plus)
        val view = remember("$key#$n", create)
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    /** The next remembered value in call order, or the empty marker on the first run. */
    fun nextSlot(): Any? {
        if (slotIndex == slots.size) slots.add(H.l_2.a)
        return slots[slotIndex++]
    }

    fun updateSlot(value: Any?) {
        slots[slotIndex - 1] = value
    }

    /** Starts a node that later calls add to; endNode closes it. */
    fun startNode(group: ViewGroup) {
        parents.addLast(group)
    }

    fun endNode() {
        parents.removeLast()
    }

    fun <V : View> add(view: V, modifier: o_2 = o_2): V {
        parent.addView(view)
        applyModifier(view, modifier)
        return view
    }

    fun within(group: ViewGroup, block: () -> Unit) {
        parents.addLast(group)
        try {
            block()
        } finally {
            parents.removeLast()
        }
    }
}
