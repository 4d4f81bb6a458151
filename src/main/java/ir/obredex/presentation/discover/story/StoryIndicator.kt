/*
 * Draws one horizontal segment per story at mid-height, with segments up to and including the
 * current index in the filled colour. Spacing and stroke width are fixed dp values converted to
 * pixels once at construction, and both setters validate their input and redraw.
 */
package ir.obredex.presentation.discover.story

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

import ir.obredex.R

class StoryIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val unfilledPaint = Paint()
    private val filledPaint = Paint()
    private val segmentSpacing: Float
    private val strokeWidth: Float
    private val unfilledColor: Int
    private val filledColor: Int
    var storiesCount: Int = 1
        set(value) {
            if (value < 1) throw IllegalArgumentException("storiesCount must not lower than 1")
            field = value
            invalidate()
        }
    var currentStoryIndex: Int = 0
        set(value) {
            // Checked against the current storiesCount; the count setter does not adjust this
            // index, so lower the index before shrinking the count.
            if (value < 0 || value >= storiesCount) throw IllegalArgumentException(
                "currentStoryIndex ($value) must not be lower than 0 or more than (storiesCount - 1)"
            )
            field = value
            invalidate()
        }

    init {
        segmentSpacing = 4 * context.resources.displayMetrics.density
        strokeWidth = 2 * context.resources.displayMetrics.density
        unfilledColor = ContextCompat.getColor(context, R.color.story_indicator_unfilled_color)
        filledColor = ContextCompat.getColor(context, R.color.story_indicator_filled_color)

        unfilledPaint.apply {
            color = unfilledColor
            strokeWidth = this@StoryIndicator.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        filledPaint.apply {
            color = filledColor
            strokeWidth = this@StoryIndicator.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Round caps extend strokeWidth/2 past each endpoint, so each end is pulled in by that
        // much to keep the caps inside the segment's slot.
        val startMargin = strokeWidth / 2

        // Example: width 300, density 2 (spacing 8, stroke 4), 3 stories gives 300 - 16 = 284, so
        // each segment is about 94.67 wide, and segment 1 spans about 104.67 to 195.33.
        val availableWidth = width - (segmentSpacing * (storiesCount - 1))
        val segmentWidth = availableWidth / storiesCount

        for (i in 0 until storiesCount) {
            val offset = i * (segmentWidth + segmentSpacing)
            val start = offset + startMargin
            val end = offset + segmentWidth - startMargin
            val top = (height / 2).toFloat()
            // Using <= marks the current story as well as all earlier ones.
            canvas.drawLine(start, top, end, top, if (i <= currentStoryIndex) filledPaint else unfilledPaint)
        }

    }


}
