/*
 * Draws a filled circle with a speed value centered inside it and a unit label near its bottom
 * edge. Its own size comes from dimension resources multiplied by a scale factor, set through
 * setScale. Setting speed or label re-measures the text bounds only when the value changes, and
 * onDraw uses those bounds to place the baselines. isNormal swaps the circle and label colors
 * between the normal and alternate palettes.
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
import app.ui.theme.AppFonts
import app.ui.util2.getThemeFont
import app.ui.util2.loadFont
import kotlin.properties.Delegates

class SpeedometerView(context: Context, attrs: AttributeSet?, defStyle: Int) : View(context, attrs, defStyle) {

    private val outerRadius = resources.getDimension(R.dimen.outerRadius)
    private val innerRadius = resources.getDimension(R.dimen.innerRadius)
    private var scale = 1.0f
    private var speedTextSize = resources.getDimension(R.dimen.speedTextSize)
    private var labelTextSize = resources.getDimension(R.dimen.labelTextSize)
    private var padding: Float = resources.getDimension(R.dimen.padding)

    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var labelY: Float = 0f

    /**
     * Bounds are refreshed here, not in onDraw, so drawing reuses the last measured Rect.
     */
    var speed: String by Delegates.observable("") { _, old, new ->
        if (old != new) {
            speedPaint.getTextBounds(new, 0, new.length, speedBounds)
            invalidate()
        }
    }

    var label: String by Delegates.observable("") { _, old, new ->
        if (old != new) {
            labelPaint.getTextBounds(new, 0, new.length, labelBounds)
            invalidate()
        }
    }

    /**
     * Only the circle and label paints are recolored; the speed paint keeps the color it was given
     * at creation.
     */
    var isNormal: Boolean by Delegates.observable(true) { _, old, new ->
        if (old != new) {
            val speedColor: Int
            val labelColor: Int
            if (new) {
                speedColor = R.color.speedNormal
                labelColor = R.color.labelNormal
            } else {
                speedColor = R.color.speedAlt
                labelColor = R.color.labelAlt
            }
            circlePaint.color = ContextCompat.getColor(context, speedColor)
            labelPaint.color = ContextCompat.getColor(context, labelColor)
            invalidate()
        }
    }

    private val speedPaint = TextPaint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.speedInitial)
        textAlign = Paint.Align.CENTER
    }

    private val labelPaint = TextPaint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.labelNormal)
        textAlign = Paint.Align.CENTER
    }

    private val speedBounds = Rect()
    private val labelBounds = Rect()

    private val circlePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.speedNormal)
    }

    /**
     * This block has to come after the paint and Rect fields: assigning speed and label fires the
     * observers, which use those fields.
     */
    init {
        speedPaint.typeface = context.loadFont(AppFonts.regular)
        labelPaint.typeface = context.getThemeFont()

        // Applies the scaled text sizes before the first text bounds are measured.
        setScale(1.0f)

        speed = "15"
        label = "km/h"
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is the difference of the two radius dimensions, scaled with the rest of the
        // view.
        canvas.drawCircle(centerX, centerY, (outerRadius - innerRadius) * scale, circlePaint)
        // This centers the text's bounds on centerY. With bounds top -30 and bottom 0, the height
        // is 30, so the baseline is centerY + 15 and the glyphs span centerY - 15 to centerY + 15.
        canvas.drawText(speed, centerX, centerY + speedBounds.height() / 2 - speedBounds.bottom, speedPaint)
        canvas.drawText(label, centerX, labelY - labelBounds.bottom, labelPaint)
    }

    /**
     * The measure specs are ignored, and the view always takes a square of its own scaled size.
     * With outerRadius 40, padding 4 and scale 1, centerX = centerY = 44, labelY = 76 and the side
     * is 88.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        centerX = (outerRadius + padding) * scale
        centerY = centerX
        labelY = (2 * outerRadius - padding) * scale

        val dim2 = (2 * (outerRadius + padding) * scale).toInt()
        setMeasuredDimension(dim2, dim2)
    }

    /**
     * Text sizes and bounds are recomputed for the new scale. requestLayout is needed because
     * onMeasure derives the size and the draw positions from scale.
     */
    fun setScale(scale: Float) {
        this.scale = scale

        speedPaint.textSize = speedTextSize * scale
        speedPaint.getTextBounds(speed, 0, speed.length, speedBounds)

        labelPaint.textSize = labelTextSize * scale
        labelPaint.getTextBounds(label, 0, label.length, labelBounds)

        requestLayout()
    }

}
