/*
 * Draws a marker made of a filled cap on top of a rectangle, both painted by one anti-aliased
 * paint in the arc_marker colour. The cap comes from a 60° arc of an oval twice as wide as the
 * bounds. The rectangle's top is moved down to meet the arc's ends. setAlpha and setColorFilter
 * change that shared paint, so both shapes follow on the next draw.
 */
package app.alerts

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.res.ColorRes
import app.ui.util2.dpToPx
import kotlin.math.floor
import kotlin.math.sqrt

class ArcMarkerDrawable(
    context: Context,
    sizeDp: Float = 24f
) : Drawable() {

    private val paint: Paint
    /**
     * sizeDp in pixels, used in draw as an absolute y offset for the oval's top rather than one
     * added to bounds.top.
     */
    private val outerArcWidth: Float = dpToPx(context, sizeDp).toFloat()

    init {
        paint = Paint().apply {
            color = context.resources.getColor(ColorRes.arc_marker)
            isAntiAlias = true
        }
    }

    override fun draw(canvas: Canvas) {
        // The oval overhangs the bounds by half a width on each side and is one bounds width tall.
        val outer = RectF(
            bounds.left.toFloat() - bounds.width() / 2f,
            outerArcWidth,
            bounds.right.toFloat() + bounds.width() / 2f,
            outerArcWidth + bounds.width()
        )

        val centerRegionRect = RectF(bounds)
        // This equals bounds.width(); for a width of 100 the top moves down 50·(1−√3/2) ≈ 6.7 past
        // outerArcWidth before floor.
        val outerHeight = outer.height()
        // Align the rect's top with the end points of the 240°..300° arc
        centerRegionRect.top = floor(outerArcWidth + (1 - sqrt(3f) / 2f) * outerHeight / 2f)

        // The paint keeps its default fill style, so with useCenter false this fills the segment
        // between the arc and its chord.
        canvas.drawArc(outer, 240f, 60f, false, paint)
        canvas.drawRect(centerRegionRect, paint)
    }

    override fun getOpacity(): Int {
        // Reported as TRANSLUCENT whatever the paint alpha is.
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

}
