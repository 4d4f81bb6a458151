/*
 * Draws a badge: a shallow cap cut from a wide oval, sitting on a rectangle that fills the rest of
 * the bounds. Both shapes use one paint, whose alpha and color filter callers can change.
 */
package app.permission

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.ui.util2.dpToPx
import kotlin.math.floor
import kotlin.math.sqrt

class BadgeDrawable constructor(
    context: Context,
    size: Float = 24F
) : Drawable() {

    /**
     * Converted to pixels once. It is used as an absolute y for the top of the arc's oval, not as
     * an offset from bounds.top.
     */
    private val size = context.dpToPx(size)
    private val paint = Paint()

    init {
        paint.color = context.resources.getColor(app.resource.ColorIds.badge)
        paint.isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        val arcRect = RectF(
            bounds.left - (bounds.width() / 2F),
            size,
            bounds.right + (bounds.width() / 2F),
            size + bounds.width()
        )

        val trapeze = RectF(bounds)
        // The 240–300° arc meets its oval at x = bounds.left and x = bounds.right, at height size
        // + h/2·(1 − √3/2). For example, a width of 40 gives size + 2.68. Flooring moves the edge
        // up, so the rectangle overlaps the chord instead of leaving a gap.
        trapeze.top = floor(size + (0.5F * arcRect.height() * (1 - sqrt(3F) / 2F)))

        // With useCenter false and the paint's default fill style, this fills only the segment
        // between the arc and its chord.
        canvas.drawArc(arcRect, 240F, 60F, false, paint)
        canvas.drawRect(trapeze, paint)
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
}
