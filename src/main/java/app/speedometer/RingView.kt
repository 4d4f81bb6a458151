/*
 * Draws one stroked circle with a soft, unoffset black shadow, sized so stroke and shadow fit in
 * the view. setScale scales stroke and shadow and requests layout; onMeasure then places the
 * centre that onDraw uses.
 */
package app.speedometer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.R

/**
 * Draws a ring with a soft shadow
 */
class RingView
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : View(context, attrs, defStyleAttr) {
        private val strokeWidth = resources.getDimension(R.dimen.ring_stroke_width)
        private var padding = resources.getDimension(R.dimen.slider_shadow_radius)
        private val radius = resources.getDimension(R.dimen.ring_radius)

        private var scale = 1f

        private val paint =
            Paint().apply {
                isAntiAlias = true
                color = ContextCompat.getColor(context, R.color.ring)
                style = Paint.Style.STROKE
                setLayerType(LAYER_TYPE_SOFTWARE, this)
            }

        init {
            // The stroke width and shadow come from setScale, at the starting scale.
            setScale(scale)
        }

        private var centerX = 0f
        private var centerY = 0f

        override fun onDraw(canvas: Canvas) {
            // The radius is reduced by half the stroke, so the stroke's outer edge lies at radius
            // × scale.
            canvas.drawCircle(centerX, centerY, (radius - strokeWidth / 2) * scale, paint)
        }

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            // The padding leaves room for the shadow on each side: with radius 40, padding 8 and
            // scale 1 the view is 96 px square with its centre at 48.
            centerX = (radius + padding) * scale
            centerY = centerX

            val totalWidth = (2 * (radius + padding) * scale).toInt()

            setMeasuredDimension(totalWidth, totalWidth)
        }

        fun setScale(value: Float) {
            scale = value
            paint.strokeWidth = strokeWidth * value
            paint.setShadowLayer(padding * value, 0f, 0f, Color.argb(28, 0, 0, 0))
            requestLayout()
        }
    }
