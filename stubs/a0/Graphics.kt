/*
 * Stand-in for the obfuscated Compose graphics types that d0.f_2 uses: t_2 the canvas (wrapping
 * an android.graphics.Canvas, with save f and restore b), u_2 the canvas holder, d_2.a the native
 * canvas of a t_2, L_2 colour helpers (packed Compose colours, the alpha-red-green-blue Int in the
 * high 32 bits), w_2.h the default blend mode.
 */
package a0

import android.graphics.Canvas

open class t_2 {
    private var canvas: Canvas? = null

    fun t(): Canvas? = canvas

    fun u(canvas: Canvas?) {
        this.canvas = canvas
    }

    fun f() {
        canvas?.save()
    }

    fun b() {
        canvas?.restore()
    }
}

class u_2 {
    private val canvas = t_2()

    fun a(): t_2 = canvas
}

object d_2 {
    @JvmStatic
    fun a(canvas: t_2): Canvas? = canvas.t()
}

object L_2 {
    /** Opaque black. */
    @JvmStatic
    fun r(): Long = 0xFF000000L shl 32

    @JvmStatic
    fun B(color: Long): Int = (color ushr 32).toInt()

    @JvmStatic
    fun n(a: Int, b: Int): Boolean = a == b
}

object w_2 {
    @JvmField val h = 3
}
