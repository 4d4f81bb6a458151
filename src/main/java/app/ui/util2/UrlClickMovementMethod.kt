/*
 * Sends taps on URL spans in a TextView to a callback instead of to LinkMovementMethod's own link
 * handling. Every other touch goes to the superclass.
 */
package app.ui.util2

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class UrlClickMovementMethod(
    private val onUrlClick: ((String) -> Unit)?
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // On finger-up, the touch point is moved into text-layout coordinates by removing the
            // padding and adding the scroll offset. It is then mapped to a line and a character
            // offset.
            val adjustedX = x - widget.totalPaddingLeft
            val adjustedY = y - widget.totalPaddingTop
            val scrollX = adjustedX + widget.scrollX
            val scrollY = adjustedY + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(scrollY)
            val off = layout.getOffsetForHorizontal(line, scrollX.toFloat())
            val links = buffer.getSpans(off, off, URLSpan::class.java)

            if (links.isNotEmpty()) {
                // Only the first span at that offset is reported. A null callback still consumes
                // the tap.
                onUrlClick?.invoke(links.first().url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
