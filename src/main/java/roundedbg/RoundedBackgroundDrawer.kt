package roundedbg

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spanned

/**
 * Draws a background behind the text between the start and end offsets, in layout coordinates:
 * [drawable] when the text sits on one line, otherwise [drawableLeft] from the start to the end of
 * the first line, [drawableMid] over each whole line between and [drawableRight] from the start of
 * the last line to the end offset. Each box is widened by the horizontal padding and heightened by
 * the vertical padding.
 */
class RoundedBackgroundDrawer(
    private val horizontalPadding: Int,
    private val verticalPadding: Int,
    private val drawable: Drawable?,
    private val drawableLeft: Drawable?,
    private val drawableMid: Drawable?,
    private val drawableRight: Drawable?
) {

    private var startOffset = 0
    private var endOffset = 0

    fun setStartOffset(offset: Int) {
        startOffset = offset
    }

    fun setEndOffset(offset: Int) {
        endOffset = offset
    }

    fun draw(canvas: Canvas, text: Spanned, layout: Layout) {
        val start = startOffset
        val end = endOffset
        val startLine = layout.getLineForOffset(start)
        val endLine = layout.getLineForOffset(end)
        val startX = layout.getPrimaryHorizontal(start).toInt()
        val endX = layout.getPrimaryHorizontal(end).toInt()
        if (startLine == endLine) {
            drawBox(canvas, drawable, layout, startLine, minOf(startX, endX), maxOf(startX, endX))
            return
        }
        drawBox(canvas, drawableLeft, layout, startLine, startX, layout.getLineRight(startLine).toInt())
        for (line in startLine + 1 until endLine) {
            drawBox(canvas, drawableMid, layout, line, layout.getLineLeft(line).toInt(), layout.getLineRight(line).toInt())
        }
        drawBox(canvas, drawableRight, layout, endLine, layout.getLineLeft(endLine).toInt(), endX)
    }

    private fun drawBox(canvas: Canvas, box: Drawable?, layout: Layout, line: Int, left: Int, right: Int) {
        if (box == null) return
        box.setBounds(
            left - horizontalPadding,
            layout.getLineTop(line) - verticalPadding,
            right + horizontalPadding,
            layout.getLineBottom(line) + verticalPadding
        )
        box.draw(canvas)
    }
}
