package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Progress drawable of [numSegments] equal segments side by side, a gap as wide as the bar is high
 * between them. The level (0..10000, set by ProgressBar) decides how many segments are drawn in
 * [activeColor]; the rest are drawn in [inactiveColor].
 */
class SegmentedProgressDrawable(
    private val numSegments: Int,
    private val activeColor: Int,
    private val inactiveColor: Int
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val gap = bounds.height().toFloat()
        val segmentWidth = (bounds.width() - gap * (numSegments - 1)) / numSegments
        val radius = bounds.height() / 2f
        val activeSegments = level * numSegments / 10000
        for (i in 0 until numSegments) {
            val left = bounds.left + i * (segmentWidth + gap)
            rect.set(left, bounds.top.toFloat(), left + segmentWidth, bounds.bottom.toFloat())
            paint.color = if (i < activeSegments) activeColor else inactiveColor
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
