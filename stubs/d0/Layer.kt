/*
 * Stand-in for the obfuscated Compose graphics-layer types that d0.f_2 implements and calls:
 * d_2 is the layer implementation interface, b_2 the layer, m_2 and n_2 the API 28 render-node
 * helpers (discard display list, ambient and spot shadow colours).
 */
package d0

import android.graphics.Matrix
import android.graphics.Outline
import android.view.RenderNode

interface d_2 {
    fun A(canvas: a0.t_2)
    fun B(outline: Outline?, outlineSize: Long)
    fun C(): Float
    fun D(): Float
    fun E(): Float
    fun F(): Int
    fun G(pivot: Long)
    fun H(): Long
    fun I(density: M0.b_2, layoutDirection: M0.k_2, parentLayer: b_2, block: E.C0_2)
    fun J(): Float
    fun K(clip: Boolean)
    fun L(): Int
    fun M(): Float
    fun a(): Float
    fun b(value: Float)
    fun c(value: Float)
    fun d(value: Float)
    fun e(value: Float)
    fun g()
    fun i(value: Float)
    fun j(value: Float)
    fun k(value: Float)
    fun l(): Boolean
    fun m(value: Float)
    fun n(value: Float)
    fun o()
    fun p(strategy: Int)
    fun q(color: Long)
    fun r(): Float
    fun s(): Matrix
    fun t(value: Float)
    fun u(): Float
    fun v(left: Int, top: Int, size: Long)
    fun w(): Float
    fun x(): Long
    fun y(color: Long)
    fun z(): Float
}

class b_2

class m_2 {
    fun a(node: RenderNode) {}

    companion object {
        @JvmField val a = m_2()
    }
}

class n_2 {
    private val ambient = HashMap<RenderNode, Int>()
    private val spot = HashMap<RenderNode, Int>()

    fun a(node: RenderNode): Int = ambient[node] ?: 0xFF000000.toInt()
    fun b(node: RenderNode): Int = spot[node] ?: 0xFF000000.toInt()
    fun c(node: RenderNode, color: Int) { ambient[node] = color }
    fun d(node: RenderNode, color: Int) { spot[node] = color }

    companion object {
        @JvmField val a = n_2()
    }
}
