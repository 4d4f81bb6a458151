/*
 * Draws a 24dp status dot: an outer disc filled with a shade computed by `darken` from `color`,
 * and, when `drawInnerCircle` is true, a smaller inner disc in `color` itself. Both setters
 * trigger a redraw, and the color setter also recomputes the fill. `onSizeChanged` derives the
 * center and both radii from the width, and `onDraw` reads them.
 */
package ir.obredex.presentation.discover.explore.statusview

import colors.darken
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class RegionStatusColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var outerRadius: Float = 0F
    private var innerRadius: Float = 0F

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Only the `color` setter updates this, and initializers don't run setters, so until `color`
     * is first assigned the outer disc is plain red rather than a darkened red.
     */
    private var fillColor = Color.RED

    var color = Color.RED
        set(value) {
            field = value
            fillColor = darken(value, 30)
            invalidate()
        }

    var drawInnerCircle = true
        set(value) {
            field = value
            invalidate()
        }

    private val center = PointF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = fillColor
        canvas.drawCircle(center.x, center.y, outerRadius, paint)
        if (drawInnerCircle) {
            paint.color = color
            canvas.drawCircle(center.x, center.y, innerRadius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both measure specs are ignored, so the view is always a square of 24dp; at density 2.0
        // that is 48 px on each side.
        val viewSize = (24 * context.resources.displayMetrics.density).toInt()
        setMeasuredDimension(viewSize, viewSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            // Integer division: the center is rounded down to a whole pixel
            val pivotXY: Float = (w / 2).toFloat()
            center.x = pivotXY
            center.y = pivotXY
            // Only the width is used, so the height is assumed to match; w=48 gives a center at
            // (24,24), an outer radius of 24 and an inner radius of 8.
            outerRadius = pivotXY
            innerRadius = pivotXY / 3
        }
    }
}
