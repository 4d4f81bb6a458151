/*
 * A span that swaps the paint's typeface, text size and color for fixed values, applied the same
 * way when measuring and drawing so measured widths match the drawn text.
 */
package ir.obredex.boom.util

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import androidx.core.content.ContextCompat
import app.ui.util2.dpToPx

class TextStyleSpan(
    private val context: Context,
    private val colorRes: Int,
    private val textSize: Float,
    private val mFont: Typeface
) : TypefaceSpan("") {
    override fun updateDrawState(ds: TextPaint) {
        applyStyle(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyStyle(paint)
    }

    private fun applyStyle(paint: Paint) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        // Style bits the previous typeface asked for but mFont lacks are faked: old BOLD_ITALIC
        // (3) with a BOLD font gives 3 and not 1 = 2, so only italic is simulated by skewing.
        val fakeStyle = oldStyle and mFont.style.inv()

        if ((fakeStyle and Typeface.BOLD) != 0) {
            paint.isFakeBoldText = true
        }
        if ((fakeStyle and Typeface.ITALIC) != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = mFont
        paint.textSize = dpToPx(context, textSize).toFloat()
        paint.color = ContextCompat.getColor(context, colorRes)
    }
}
