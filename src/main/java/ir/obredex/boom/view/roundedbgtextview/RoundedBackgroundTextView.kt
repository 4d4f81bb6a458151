/*
 * A text view that paints rounded backgrounds behind its text before the text itself is drawn. One
 * RoundedBackgroundDrawer is configured at construction from padding and drawable attributes read
 * from the XML attributes. setSpannedText gives the drawer its start and end offsets before
 * setting the text. onDraw then passes the drawer the canvas, the current text and the layout.
 */
package ir.obredex.boom.view.roundedbgtextview

import roundedbg.RoundedBackgroundAttributes
import roundedbg.RoundedBackgroundDrawer
import android.content.Context
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RoundedBackgroundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private val drawer: RoundedBackgroundDrawer

    init {
        val attributes =
            RoundedBackgroundAttributes(context, attrs)
        drawer = RoundedBackgroundDrawer(
            attributes.horizontalPadding,
            attributes.verticalPadding,
            attributes.drawable,
            attributes.drawableLeft,
            attributes.drawableMid,
            attributes.drawableRight
        )
    }

    fun setSpannedText(spanned: Spanned, paddingStart: Int, paddingEnd: Int) {
        drawer.setStartOffset(paddingStart)
        drawer.setEndOffset(paddingEnd)
        setText(spanned)
    }

    override fun onDraw(canvas: Canvas) {
        val text = text
        // Background drawing is skipped when the text is not Spanned or when the layout has not
        // been built yet.
        if (text is Spanned && layout != null) {
            val dx = totalPaddingLeft.toFloat()
            val dy = totalPaddingTop.toFloat()
            // Translating by the total padding moves the canvas into the layout's coordinate
            // space. Restoring in finally undoes the translation even if draw throws, so
            // super.onDraw draws the text at its normal position.
            val save = canvas.save()
            canvas.translate(dx, dy)
            try {
                val l = layout
                drawer.draw(canvas, text, l)
            } finally {
                canvas.restoreToCount(save)
            }
        }
        // This runs after the drawer, so the text is painted on top of the backgrounds.
        super.onDraw(canvas)
    }

    /**
     * Offsets 0 and text.length cover the whole string.
     */
    fun setText(text: String) {
        val spannable: Spannable = SpannableString(text)
        setSpannedText(spannable, 0, text.length)
    }
}
