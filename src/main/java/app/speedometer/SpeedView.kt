/*
 * Draws a stroked ring and a centred line of speed text, sized from the same slider dimensions as
 * the background view. The text bounds are cached and refreshed both when speed changes and when
 * setScale changes the text size, so onDraw can centre the text without measuring.
 */
package app.speedometer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.R
import app.ui.util2.loadFont
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Displays speed text inside a circle-shaped ring
 */
class SpeedView
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : View(context, attrs, defStyleAttr) {
        private val size = resources.getDimension(R.dimen.slider_radius)
        private val height = resources.getDimension(R.dimen.slider_height)
        private val strokeOffset = resources.getDimension(R.dimen.speed_ring_width)
        // The stroke is centred on this radius and strokeOffset wide, so the ring's outer edge
        // sits at size − strokeOffset / 2, inside the slider circle.
        private val ringRadius = size - strokeOffset

        private var scale = 1f
        private var textSize = resources.getDimension(R.dimen.speed_text_size)

        var speed: String by SpeedObserver(
            initialValue = "",
            renderTarget = this,
        )

        private var padding = resources.getDimension(R.dimen.slider_shadow_radius)

        private val textPaint =
            TextPaint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
                color = ContextCompat.getColor(context, R.color.speed_text)
            }

        private val textBounds = Rect()

        private val ringPaint =
            Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                color = ContextCompat.getColor(context, R.color.speed_ring)
            }

        private var centerX = 0f
        private var centerY = 0f

        init {
            textPaint.typeface = context.loadFont(R.font.speed_font)
            // Runs after the paints and bounds exist; the following assignment goes through the
            // observer, which measures "120" and redraws, while the initial empty value never
            // reaches afterChange.
            setScale(1f)
            speed = "120"
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawCircle(centerX, centerY, ringRadius * scale, ringPaint)
            // The baseline is moved so the middle of the text bounds lands on centerY: with top
            // −30 and bottom 2, height 32 gives baseline centerY + 16 − 2 = centerY + 14.
            canvas.drawText(
                speed,
                centerX,
                centerY + textBounds.height() / 2 - textBounds.bottom,
                textPaint,
            )
        }

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            centerX = (size + padding) * scale
            centerY = centerX

            setMeasuredDimension(
                (2 * (size + padding) * scale).toInt(),
                (height * scale).toInt(),
            )
        }

        fun setScale(value: Float) {
            scale = value
            textPaint.textSize = textSize * value
            // Bounds are measured at the new size, or the centring in onDraw would use the old
            // text height.
            textPaint.getTextBounds(speed, 0, speed.length, textBounds)
            ringPaint.strokeWidth = strokeOffset * value
            requestLayout()
        }

        private class SpeedObserver(
            initialValue: String,
            private val renderTarget: SpeedView,
        ) : ObservableProperty<String>(initialValue) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: String,
                newValue: String,
            ) {
                if (oldValue == newValue) return

                renderTarget.textPaint.getTextBounds(
                    newValue,
                    0,
                    newValue.length,
                    renderTarget.textBounds,
                )
                renderTarget.invalidate()
            }
        }
    }
