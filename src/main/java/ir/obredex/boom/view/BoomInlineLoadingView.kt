/*
 * Draws three small dots in a row and cycles their colors to show inline loading. Sizes are fixed
 * in density-scaled pixels at construction; onMeasure reports them plus padding, and onSizeChanged
 * centers the row horizontally. While the view is visible, a java.util.Timer rotates the color
 * list every 300 ms and calls postInvalidate, so onDraw repaints with the new order. Visibility
 * changes and detaching from the window start and stop that timer.
 */
package ir.obredex.boom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import resources.AppColors
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import kotlin.math.min

class BoomInlineLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val contentWidth: Float
    private val dotDiameter: Float
    private val dotSize: Float
    private val dotSpacing: Float

    private val centerPoint = PointF()
    private val centerY: Float

    private val dotColors = listOf(
        ContextCompat.getColor(context, AppColors.loading_dot_first),
        ContextCompat.getColor(context, AppColors.loading_dot_second),
        ContextCompat.getColor(context, AppColors.loading_dot_third)
    )

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var horizontalOffset = 0f
    private var animationTimer: Timer? = null

    init {
        // At density 2 a dot is 12 px and a gap 4 px, so the row is 3*12 + 2*4 = 44 px wide.
        dotDiameter = 6 * context.resources.displayMetrics.density
        dotSpacing = 2 * context.resources.displayMetrics.density
        contentWidth = 3 * dotDiameter + 2 * dotSpacing

        dotSize = dotDiameter
        centerY = dotSize / 2
    }

    private fun computeDesiredHeight(): Int = (dotDiameter + paddingTop + paddingBottom).toInt()

    private fun computeDesiredWidth(): Int =
        (3 * dotDiameter + 2 * dotSpacing + paddingLeft + paddingRight).toInt()

    /**
     * EXACTLY takes the parent's size, and AT_MOST caps the desired size (desired 44 with limit 30
     * gives 30). UNSPECIFIED returns the desired size.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(desiredSize, size)
            else -> desiredSize
        }
    }

    private fun startAnimation() {
        // A running timer would otherwise keep going unreferenced.
        stopAnimation()
        animationTimer = Timer()
        animationTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Rotating by one moves each color one dot to the right, so the pattern repeats
                // every three ticks (900 ms); postInvalidate is used because the TimerTask runs on
                // the timer's own thread.
                Collections.rotate(dotColors, 1)
                postInvalidate()
            }
        }, 0, 300)
    }

    private fun stopAnimation() {
        animationTimer?.cancel()
        animationTimer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Shifts the centered offset right by the left padding and left by the right padding, each
        // capped at the offset: offset 28 with paddingLeft 10 and no right padding puts the row at
        // 38.
        val contentStartX = horizontalOffset - min(horizontalOffset, paddingRight.toFloat()) +
                min(horizontalOffset, paddingLeft.toFloat())
        // This local shadows the field; dots sit one radius below paddingTop.
        val centerY = paddingTop + centerY

        for (dotIndex in 0..2) {
            paint.color = dotColors[dotIndex]

            val dotStartX = contentStartX + (dotDiameter + dotSpacing) * dotIndex
            val dotEndX = dotStartX + dotDiameter

            val centerX = dotStartX + (dotEndX - dotStartX) / 2
            canvas.drawCircle(centerX, centerY, dotDiameter / 2, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = computeDesiredWidth()
        val desiredHeight = computeDesiredHeight()

        val finalWidth = measureDimension(desiredWidth, widthMeasureSpec)
        val finalHeight = measureDimension(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // An unchanged size keeps the existing offset.
        if (w == oldw && h == oldh) {
            return
        }

        centerPoint.x = (w / 2).toFloat()
        centerPoint.y = (h / 2).toFloat()
        // Half of the spare width: a view 100 px wide with a 44 px row gives 28.
        horizontalOffset = (width - contentWidth) / 2
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Any other state, INVISIBLE or GONE, cancels the timer, which restarts on the next
        // VISIBLE report.
        if (visibility == View.VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

}
