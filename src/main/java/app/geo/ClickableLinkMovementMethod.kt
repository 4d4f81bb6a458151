/*
 * Makes ClickableSpan links in a TextView respond to touch and passes touches outside links to
 * optional callbacks. For down, move, up and cancel it maps the touch point to a character offset
 * and looks for a span there. On a link it highlights on down, clicks and clears on up, clears on
 * cancel, and consumes the event. Otherwise it clears any highlight on up or cancel, forwards the
 * event to the matching handler, and returns false; the base class's onTouchEvent is never called.
 */
package app.geo

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkMovementMethod(
    private val onTouchDownHandler: ((TextView, MotionEvent) -> Unit)?,
    private val onTouchMoveHandler: ((TextView, MotionEvent) -> Unit)?,
    private val onTouchUpHandler: ((TextView, MotionEvent) -> Unit)?,
    private val onTouchCancelHandler: ((TextView, MotionEvent) -> Unit)?
) : LinkMovementMethod() {

    private fun findClickableSpan(
        view: TextView,
        spannable: Spannable,
        event: MotionEvent
    ): ClickableSpan? {

        // Moves from view to layout coordinates by removing padding and adding scroll; a touch at
        // x=120 with 16 px total left padding and no scroll gives 104.
        val x =
            (event.x.toInt() - view.totalPaddingLeft) + view.scrollX
        val y =
            (event.y.toInt() - view.totalPaddingTop) + view.scrollY

        // The layout is null before the view is laid out, so no link can be hit then.
        val layout = view.layout ?: return null

        // Gives the offset nearest the horizontal position on the touched line. When several spans
        // cover that offset, only the first returned is used.
        val index = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())

        val spans = spannable
            .getSpans(index, index, ClickableSpan::class.java)

        return spans.firstOrNull()

    }

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {

                val link = findClickableSpan(widget, buffer, event)

                link?.let { clickableSpan ->

                    when (event.action) {

                        MotionEvent.ACTION_DOWN ->
                            Selection.setSelection(
                                buffer,
                                buffer.getSpanStart(clickableSpan),
                                buffer.getSpanEnd(clickableSpan)
                            )
                        MotionEvent.ACTION_UP -> {
                            link.onClick(widget)
                            Selection.removeSelection(buffer)
                        }
                        MotionEvent.ACTION_CANCEL ->
                            Selection.removeSelection(buffer)

                    }

                    // Consuming link events keeps them from the fallback handlers; a move over a
                    // link is consumed with no action.
                    return true
                }

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> onTouchDownHandler?.invoke(widget, event)
                    MotionEvent.ACTION_MOVE -> onTouchMoveHandler?.invoke(widget, event)
                    MotionEvent.ACTION_UP -> {
                        // Clears the selection even without a link, so a highlight set on down
                        // does not remain after the finger lifts elsewhere.
                        Selection.removeSelection(buffer)
                        onTouchUpHandler?.invoke(widget, event)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        Selection.removeSelection(buffer)
                        onTouchCancelHandler?.invoke(widget, event)
                    }

                }
            }

        }

        return false
    }

}
