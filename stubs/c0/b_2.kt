/*
 * Stand-in for the obfuscated Compose draw scope (b_2) and its draw context (W()), which holds
 * the density, layout direction, canvas, size and layer a drawing uses.
 */
package c0

class DrawContext {
    private var density = M0.b_2(1f)
    private var direction = M0.k_2.Ltr
    private var canvas = a0.t_2()
    private var size = 0L
    private var layer: d0.b_2? = null

    fun j(): M0.b_2 = density
    fun m(): M0.k_2 = direction
    fun h(): a0.t_2 = canvas
    fun n(): Long = size
    fun k(): d0.b_2? = layer
    fun u(v: M0.b_2) { density = v }
    fun w(v: M0.k_2) { direction = v }
    fun t(v: a0.t_2) { canvas = v }
    fun x(v: Long) { size = v }
    fun v(v: d0.b_2?) { layer = v }
}

class b_2 {
    private val context = DrawContext()

    fun W(): DrawContext = context
}
