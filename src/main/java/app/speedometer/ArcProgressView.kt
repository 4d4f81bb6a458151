/*
 * Draws a gauge as an arc split into equal dashes from startAngle to endAngle: leading dashes in
 * fullColor, the rest in emptyColor, and the dash at the progress point partly filled. Property
 * changes invalidate. setScale requests layout, and onMeasure must run before drawing because it
 * sets the arc bounds.
 */
package app.speedometer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A dashed arc progress bar
 */
class ArcProgressView
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : View(context, attrs, defStyleAttr) {
        private val diameter = 32 * context.resources.displayMetrics.density
        private val strokeWidth = 4 * context.resources.displayMetrics.density

        private var scale = 1f
        private val arcBounds = RectF()

        var fullColor: Int = Color.BLACK
            set(value) {
                // invalidate only schedules a redraw, so calling it before the field is written
                // still draws the new colour.
                if (field != value) invalidate()
                field = value
            }

        var emptyColor: Int = Color.GRAY
            set(value) {
                if (field != value) invalidate()
                field = value
            }

        // Angles are in degrees clockwise from the positive x axis, as Canvas.drawArc takes them;
        // the defaults span 270 degrees with the gap at the bottom.
        var startAngle: Float by StartAngleObserver(
            initialValue = 135f,
            renderTarget = this,
        )

        var endAngle: Float by EndAngleObserver(
            initialValue = 405f,
            renderTarget = this,
        )

        var parts: Int by PartsObserver(
            initialValue = 9,
            renderTarget = this,
        )

        var progress: Float = 0.5f
            set(value) {
                if (field != value) invalidate()
                field = value
            }

        private val trackPaint =
            Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
                // Inside apply, this is the Paint, so the view gets a software layer drawn with
                // it; progressPaint's SRC_IN mode then composites against the dashes already drawn
                // into that layer.
                setLayerType(LAYER_TYPE_SOFTWARE, this)
            }

        private val progressPaint =
            Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                // SRC_IN keeps the partial arc only where pixels already exist, so its square cap
                // is clipped to the rounded dash beneath it and never fills a gap.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                strokeCap = Paint.Cap.SQUARE
            }

        init {
            // Runs after both paints exist, since initializers and init blocks execute in
            // declaration order; it sets the starting stroke widths.
            setScale(scale)
        }

        fun setScale(value: Float) {
            scale = value

            trackPaint.strokeWidth = strokeWidth * value
            progressPaint.strokeWidth = strokeWidth * value
            requestLayout()
        }

        override fun onDraw(canvas: Canvas) {
            // With the defaults the arc is 270 degrees, the gap is (6.75).toInt() = 6, each dash
            // slot is 30 degrees, and progress 0.5 gives 4 full dashes, each swept 30 − 12 = 18
            // degrees from 6 degrees into its slot.
            val arcLength = endAngle - startAngle
            val arcOffset = (arcLength * 0.025).toInt() // gap between arcs
            val itemArcLength = arcLength / parts
            val progressItemsCount = (progress * parts).toInt()

            trackPaint.color = fullColor
            for (i in 0 until progressItemsCount) {
                val currentStartAngle = startAngle + i * itemArcLength + arcOffset
                canvas.drawArc(
                    arcBounds,
                    currentStartAngle,
                    (itemArcLength - arcOffset * 2),
                    false,
                    trackPaint,
                )
            }

            trackPaint.color = emptyColor
            for (i in progressItemsCount until parts) {
                val currentStartAngle = startAngle + arcOffset + i * itemArcLength
                canvas.drawArc(
                    arcBounds,
                    currentStartAngle,
                    (itemArcLength - arcOffset * 2),
                    false,
                    trackPaint,
                )
            }

            progressPaint.color = fullColor
            // The partial arc starts at the first unfilled dash and sweeps the fraction by which
            // progress × parts exceeds the whole count: 135 + 6 + 120 = 261, and 18 × 0.5 = 9
            // degrees by default.
            val animPoint = startAngle + arcOffset + progressItemsCount * itemArcLength
            val animAngle = (itemArcLength - arcOffset * 2) * (progress * parts - progressItemsCount)
            canvas.drawArc(arcBounds, animPoint, animAngle, false, progressPaint)
        }

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            // Bounds are inset by half the stroke so it stays inside the square; with density 2
            // and scale 1 the view is 128 px and the bounds run 4..124 on both axes. The measure
            // specs are not consulted.
            val outline = diameter * 2 * scale
            val innerStroke = strokeWidth * scale / 2

            arcBounds.set(
                innerStroke,
                innerStroke,
                outline - innerStroke,
                outline - innerStroke,
            )

            val totalWidth = (diameter * 2 * scale).toInt()
            setMeasuredDimension(totalWidth, totalWidth)
        }

        private class StartAngleObserver(
            initialValue: Float,
            private val renderTarget: ArcProgressView,
        ) : ObservableProperty<Float>(initialValue) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: Float,
                newValue: Float,
            ) {
                if (oldValue == newValue) {
                    return
                }
                renderTarget.invalidate()
            }
        }

        private class EndAngleObserver(
            initialValue: Float,
            private val renderTarget: ArcProgressView,
        ) : ObservableProperty<Float>(initialValue) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: Float,
                newValue: Float,
            ) {
                if (oldValue == newValue) {
                    return
                }
                renderTarget.invalidate()
            }
        }

        private class PartsObserver(
            initialValue: Int,
            private val renderTarget: ArcProgressView,
        ) : ObservableProperty<Int>(initialValue) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: Int,
                newValue: Int,
            ) {
                if (oldValue == newValue) {
                    return
                }
                renderTarget.invalidate()
            }
        }
    }
