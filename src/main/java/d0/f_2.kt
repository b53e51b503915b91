package d0

import E.C0_2
import a0.L_2
import a0.t_2
import a0.u_2
import a0.w_2
import s0.v_2

import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View

import java.util.concurrent.atomic.AtomicBoolean

class f_2(
    ownerView: v_2,
    @JvmField val b: u_2,
    @JvmField val c: c0.b_2
) : d_2 {

    // Reused for s() so that no new matrix is allocated on each request
    @JvmField var f: Matrix? = null

    // Whether an outline is currently set on the render node
    @JvmField var g: Boolean = false

    // Whether the pivot follows the center of the layer size
    @JvmField var l: Boolean = false

    /**
     * The translation, elevation and rotation values follow. Each is written by one setter and
     * returned by one getter: o is translation X, p translation Y, q elevation, t rotation X, u
     * rotation Y, v rotation.
     */
    @JvmField var o: Float = 0f
    @JvmField var p: Float = 0f
    @JvmField var q: Float = 0f
    @JvmField var t: Float = 0f
    @JvmField var u: Float = 0f
    @JvmField var v: Float = 0f

    // Requested clip value
    @JvmField var x: Boolean = false

    // Whether the render node currently clips to its bounds
    @JvmField var y: Boolean = false

    // Whether the render node currently clips to its outline
    @JvmField var z: Boolean = false

    /**
     * Every property change and recording in this class goes to this node.
     */
    @JvmField val d: RenderNode = RenderNode.create("Compose", ownerView)
    @JvmField var e: Long = 0L
    @JvmField var h: Long = 0L
    /**
     * Last strategy passed to p, returned by L. This is kept even when p applies strategy 1
     * instead.
     */
    @JvmField var i: Int = 0
    @JvmField val j: Int = 3
    @JvmField var k: Float = 1.0f
    @JvmField var m: Float = 1.0f
    @JvmField var n: Float = 1.0f
    /**
     * Colors written only on Android P and above, by y and q. H and x return them.
     */
    @JvmField var r: Long = L_2.r()
    @JvmField var s: Long = L_2.r()
    /**
     * Camera distance as passed to k. The node receives the negated value.
     */
    @JvmField var w: Float = 8.0f

    init {
        // The first layer touches every render node property once
        if (A.getAndSet(false)) {
            d.setScaleX(d.getScaleX())
            d.setScaleY(d.getScaleY())
            d.setTranslationX(d.getTranslationX())
            d.setTranslationY(d.getTranslationY())
            d.setElevation(d.getElevation())
            d.setRotation(d.getRotation())
            d.setRotationX(d.getRotationX())
            d.setRotationY(d.getRotationY())
            d.setCameraDistance(d.getCameraDistance())
            d.setPivotX(d.getPivotX())
            d.setPivotY(d.getPivotY())
            d.setClipToOutline(d.getClipToOutline())
            d.setClipToBounds(false)
            d.setAlpha(d.getAlpha())
            d.isValid()
            d.setLeftTopRightBottom(0, 0, 0, 0)
            d.offsetLeftAndRight(0)
            d.offsetTopAndBottom(0)
            // The n_2.a calls run only on P and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val api28 = n_2.a
                api28.c(d, api28.a(d))
                api28.d(d, api28.b(d))
            }
            m_2.a.a(d)
            d.setLayerType(View.LAYER_TYPE_NONE)
            d.setHasOverlappingRendering(d.hasOverlappingRendering())
        }
        // Matches y starting false, so the first clip change in f is seen as a difference.
        d.setClipToBounds(false)
        // Strategy 0 goes to h, which takes its final branch unless j0.c_2.w matches 0 to 1 or 2.
        h(0)
        w_2.h
    }

    /**
     * The native canvas from a0.d_2.a must be a DisplayListCanvas, or the cast throws.
     */
    override fun A(canvas: t_2) {
        val nativeCanvas = a0.d_2.a(canvas)
        (nativeCanvas as DisplayListCanvas).drawRenderNode(d)
    }

    override fun B(outline: Outline?, outlineSize: Long) {
        this.h = outlineSize
        d.setOutline(outline)
        g = outline != null
        f()
    }

    override fun C(): Float = n

    override fun D(): Float = w

    override fun E(): Float = v

    override fun F(): Int = j

    /**
     * With a center pivot, l is set so that v recenters the pivot whenever the size changes. For
     * example, e = 200×100 gives a pivot of (100, 50). Otherwise the pivot comes from the given
     * value and stays fixed.
     */
    override fun G(pivot: Long) {
        if (j0.c_2.M(pivot)) {
            this.l = true
            d.setPivotX(M0.j_2.c(e) / 2.0f)
            d.setPivotY(M0.j_2.b(e) / 2.0f)
        } else {
            this.l = false
            d.setPivotX(Z.c_2.d(pivot))
            d.setPivotY(Z.c_2.e(pivot))
        }
    }

    override fun H(): Long = r

    /**
     * The recording size is the larger of the layer and outline sizes in each dimension. For
     * example, e = 100×40 and h = 120×30 give start(120, 40). The draw context's five values are
     * saved, replaced and restored in an inner finally, even if block throws. The outer finally
     * always ends the recording on the node.
     */
    override fun I(density: M0.b_2, layoutDirection: M0.k_2, parentLayer: b_2, block: C0_2) {
        val recordingCanvas = d.start(
            maxOf(M0.j_2.c(e), M0.j_2.c(h)),
            maxOf(M0.j_2.b(e), M0.j_2.b(h))
        )
        try {
            val holder = b
            val previousCanvas = holder.a().t()
            holder.a().u(recordingCanvas)
            val canvas = holder.a()
            val drawScope = this.c
            val drawSize = G1.a_2.P(e)
            val previousDensity = drawScope.W().j()
            val previousLayoutDirection = drawScope.W().m()
            val previousDrawCanvas = drawScope.W().h()
            val previousSize = drawScope.W().n()
            val previousLayer = drawScope.W().k()
            val drawContext = drawScope.W()
            drawContext.u(density)
            drawContext.w(layoutDirection)
            drawContext.t(canvas)
            drawContext.x(drawSize)
            drawContext.v(parentLayer)
            canvas.f()
            try {
                block.f(drawScope)
            } finally {
                canvas.b()
                val restoreContext = drawScope.W()
                restoreContext.u(previousDensity)
                restoreContext.w(previousLayoutDirection)
                restoreContext.t(previousDrawCanvas)
                restoreContext.x(previousSize)
                restoreContext.v(previousLayer)
            }
            holder.a().u(previousCanvas)
        } finally {
            d.end(recordingCanvas)
        }
    }

    override fun J(): Float = o

    /**
     * Only the request is stored here. f turns it into bounds or outline clipping.
     */
    override fun K(clip: Boolean) {
        this.x = clip
        f()
    }

    override fun L(): Int = i

    override fun M(): Float = t

    override fun a(): Float = k

    /**
     * Each setter below updates its field first, so the matching getter agrees with what was last
     * sent to the node.
     */
    override fun b(value: Float) {
        u = value
        d.setRotationY(value)
    }

    override fun c(value: Float) {
        o = value
        d.setTranslationX(value)
    }

    override fun d(value: Float) {
        k = value
        d.setAlpha(value)
    }

    override fun e(value: Float) {
        n = value
        d.setScaleY(value)
    }

    /**
     * Updates clipping from the requested clip value and whether an outline is set.
     */
    fun f() {
        // If x is false, neither clip is applied. If x is true, outline clipping is used when an
        // outline is set, and bounds clipping otherwise. y and z hold the applied state, so the
        // node is called only when a value actually changes.
        val clipToBounds = x && !g
        val clipToOutline = x && g
        if (clipToBounds != y) {
            y = clipToBounds
            d.setClipToBounds(clipToBounds)
        }
        if (clipToOutline != z) {
            z = clipToOutline
            d.setClipToOutline(clipToOutline)
        }
    }

    override fun g() {}

    /**
     * Strategy 1 gives a hardware layer with overlapping rendering on. Strategy 2 gives no layer
     * and overlapping off. Any other value gives no layer and overlapping on. The layer paint is
     * cleared in every branch.
     */
    fun h(strategy: Int) {
        val node = this.d
        if (j0.c_2.w(strategy, 1)) {
            node.setLayerType(View.LAYER_TYPE_HARDWARE)
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(true)
        } else if (j0.c_2.w(strategy, 2)) {
            node.setLayerType(View.LAYER_TYPE_NONE)
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(false)
        } else {
            node.setLayerType(View.LAYER_TYPE_NONE)
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(true)
        }
    }

    override fun i(value: Float) {
        v = value
        d.setRotation(value)
    }

    override fun j(value: Float) {
        p = value
        d.setTranslationY(value)
    }

    override fun k(value: Float) {
        // w keeps the positive value for D, while the node gets -value.
        w = value
        d.setCameraDistance(-value)
    }

    override fun l(): Boolean = d.isValid()

    override fun m(value: Float) {
        m = value
        d.setScaleX(value)
    }

    override fun n(value: Float) {
        t = value
        d.setRotationX(value)
    }

    /**
     * Same m_2.a.a call as in the init warm-up.
     */
    override fun o() {
        m_2.a.a(d)
    }

    /**
     * j is always 3. The requested strategy is applied only if it is not 1 and L_2.n(j, 3) holds;
     * otherwise h(1) is applied.
     */
    override fun p(strategy: Int) {
        this.i = strategy
        if (!j0.c_2.w(strategy, 1) && L_2.n(j, 3)) {
            h(this.i)
        } else {
            h(1)
        }
    }

    /**
     * Below P neither the field nor the node changes, so x keeps returning the old color.
     */
    override fun q(color: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s = color
            n_2.a.d(d, L_2.B(color))
        }
    }

    override fun r(): Float = m

    /**
     * Each call returns the same cached Matrix, refilled from the node. A later call overwrites
     * the values a caller is holding.
     */
    override fun s(): Matrix {
        var matrix = this.f
        if (matrix == null) {
            matrix = Matrix()
            this.f = matrix
        }
        d.getMatrix(matrix)
        return matrix
    }

    override fun t(value: Float) {
        q = value
        d.setElevation(value)
    }

    override fun u(): Float = p

    /**
     * Bounds are (left, top, left + width, top + height). For example, 10, 20 and a size of 100×50
     * give (10, 20, 110, 70). The pivot and e are updated only when the size differs from e.
     */
    override fun v(left: Int, top: Int, size: Long) {
        d.setLeftTopRightBottom(left, top, M0.j_2.c(size) + left, M0.j_2.b(size) + top)
        if (!M0.j_2.a(this.e, size)) {
            if (l) {
                d.setPivotX(M0.j_2.c(size) / 2.0f)
                d.setPivotY(M0.j_2.b(size) / 2.0f)
            }
            this.e = size
        }
    }

    override fun w(): Float = u

    override fun x(): Long = s

    override fun y(color: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            r = color
            n_2.a.c(d, L_2.B(color))
        }
    }

    override fun z(): Float = q

    companion object {
        // Set until the first layer has initialized the render node properties
        @JvmField
        val A = AtomicBoolean(true)
    }
}
