/*
 * Stand-in for the obfuscated Compose Material calls that the compiled-form UI makes: d2.b is
 * Text (a TextView), W0_2.a OutlinedTextField (an EditText with its label above), g1_2.g Button
 * (a Button whose content lambda supplies the label). Parameters the views cannot use are taken
 * and ignored.
 */
package E

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.ViewComposition
import androidx.compose.ui.applyModifier

object d2 {
    @JvmStatic
    fun b(
        text: String, modifier: T.o_2?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, decoration: Any?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?,
        composer: H.m_2, changed: Int, changed1: Int, default: Int,
    ) {
        ViewComposition.add(TextView(ViewComposition.context).apply { this.text = text }, modifier ?: T.o_2)
    }
}

object W0_2 {
    @JvmStatic
    fun a(
        value: String, onValueChange: (String) -> Unit, modifier: T.o_2, enabled: Boolean, readOnly: Boolean,
        textStyle: Any?, label: ((H.m_2, Int) -> Unit)?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?,
        prefix: Any?, suffix: Any?, supportingText: Any?, isError: Boolean, visualTransformation: Any?,
        keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
        interactionSource: Any?, shape: w.d_2?, colors: Any?, composer: H.m_2, changed: Int, changed1: Int, changed2: Int,
    ) {
        val column = ViewComposition.add(LinearLayout(ViewComposition.context).apply {
            orientation = LinearLayout.VERTICAL
        }, modifier)
        ViewComposition.within(column) {
            label?.invoke(composer, 0)
            // The same EditText comes back on each run, so typing keeps its focus and cursor.
            val field = ViewComposition.retain("W0_2.a") {
                EditText(ViewComposition.context).apply {
                    isSingleLine = singleLine
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        @Suppress("UNCHECKED_CAST")
                        override fun afterTextChanged(s: Editable?) {
                            (tag as (String) -> Unit)(s?.toString().orEmpty())
                        }
                    })
                }
            }
            field.tag = onValueChange
            if (field.text.toString() != value) field.setText(value)
            ViewComposition.add(field)
        }
    }
}

object g1_2 {
    @JvmStatic
    fun g(
        onClick: () -> Unit, modifier: T.o_2?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, contentPadding: Any?, interactionSource: Any?,
        content: (r.i0_2, H.m_2, Int) -> Unit, composer: H.m_2, changed: Int, default: Int,
    ) {
        // The content adds a TextView; its text becomes the button's label.
        val holder = LinearLayout(ViewComposition.context)
        ViewComposition.within(holder) { content(object : r.i0_2 {}, composer, 0) }
        val label = (0 until holder.childCount).mapNotNull { (holder.getChildAt(it) as? TextView)?.text }.joinToString(" ")
        val button = ViewComposition.add(Button(ViewComposition.context).apply {
            text = label
            isEnabled = enabled
            setOnClickListener { onClick() }
        }, modifier ?: T.o_2)
        applyModifier(button, modifier ?: T.o_2)
    }
}

/** Stand-in for the obfuscated Compose draw block run on a draw scope. */
fun interface C0_2 {
    fun f(drawScope: c0.b_2)
}

/**
 * Icon: the vector's paths are not drawn; a solid circle in the tint (the default text colour
 * when unspecified) stands in for the image.
 */
object u0_2 {
    @JvmStatic
    fun a(image: imagevector.ImageVector, contentDescription: String?, modifier: T.o_2, tint: Long, composer: H.m_2, changed: Int, default: Int) {
        val view = object : android.view.View(ViewComposition.context) {
            private val fill = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                color = if (tint == 0L || tint == paint.ColorDefaults.defaultColor) 0xFF757575.toInt() else (tint ushr 32).toInt()
            }

            override fun onDraw(canvas: android.graphics.Canvas) {
                canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, fill)
            }
        }
        view.contentDescription = contentDescription ?: image.name
        ViewComposition.add(view, modifier)
    }
}
