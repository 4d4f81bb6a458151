/*
 * Draws a horizontal bar of segmentCount rounded segments, filled in proportion to the drawable
 * level, which setLevel supplies in the range 0 to 10000. Gap and corner radius both equal the
 * bounds height, and onLevelChange invalidates the drawable so every level change redraws it.
 */
package app.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import app.ui.util2.drawRoundRectRectSafe
import app.ui.util2.drawRoundRectSafe

class LevelBarDrawable(
    private val segmentCount: Int,
    @ColorInt private val filledColor: Int,
    @ColorInt private val emptyColor: Int
) : Drawable() {

    companion object

    private val filledPaint = Paint().apply {
        color = filledColor
        isAntiAlias = true
    }
    private val emptyPaint = Paint().apply {
        color = emptyColor
        isAntiAlias = true
    }
    private val segmentRect = RectF()

    override fun draw(canvas: Canvas) {
        // Normalizes to 0..1; level 5000 gives 0.5.
        val level = level / 10000f
        val gap = bounds.height().toFloat()
        // Example: bounds 100 wide and 4 high with 5 segments leave 4 gaps of 4 px, so each
        // segment is (100 - 16) / 5 = 16.8 px.
        val width = (bounds.width() - ((segmentCount - 1) * gap)) / segmentCount
        segmentRect.set(bounds.left.toFloat(), bounds.top.toFloat(), bounds.left + width, bounds.bottom.toFloat())

        for (segment in 0 until segmentCount) {
            val fillFrom = segment.toFloat() / segmentCount
            val fillTo = (segment + 1).toFloat() / segmentCount
            // With level 0.5 and 5 segments, segments 0 and 1 end at 0.2 and 0.4 and draw filled,
            // segment 2 spans 0.4 to 0.6 and is partial, and segments 3 and 4 draw empty.
            when {
                level < fillFrom -> {
                    canvas.drawRoundRectRectSafe(
                        segmentRect,
                        gap,
                        gap,
                        emptyPaint
                    )
                }
                level > fillTo -> {
                    canvas.drawRoundRectRectSafe(
                        segmentRect,
                        gap,
                        gap,
                        filledPaint
                    )
                }
                else -> {
                    // partially filled segment: empty background with the filled part on top
                    canvas.drawRoundRectRectSafe(
                        segmentRect,
                        gap,
                        gap,
                        emptyPaint
                    )
                    // Scales the part of the overall fraction inside this segment back to pixels:
                    // 16.8 * 5 * (0.5 - 0.4) = 8.4, half the segment.
                    canvas.drawRoundRectSafe(
                        segmentRect.left,
                        segmentRect.top,
                        segmentRect.left + (width * segmentCount * (level - fillFrom)),
                        segmentRect.bottom,
                        gap,
                        gap,
                        filledPaint
                    )
                }
            }
            // Moves to the next slot. Segment i starts at bounds.left + i * (width + gap).
            segmentRect.offset(segmentRect.width() + gap, 0f)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Returning true reports that the drawable's appearance changed.
     */
    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

}
