package ui.labels

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.animation.AccelerateInterpolator
import app.ui.graphics.GraphicsUtils
import app.ui.util2.getThemeFont
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Draws one label from the list inside a rounded pill that is sized to fit the widest label, and
 * animates showing and then hiding it.
 */
class LabelBar(
    labels: List<String>,
    textColor: Int,
    shapeColor: Int,
    private val scale: Float,
    private val context: Context,
    val invalidate: () -> Unit,
) {
    private val textSize = 15.dpToPx()

    private val textPaint = TextPaint().apply {
        this.isAntiAlias = true
        this.color = textColor
        textAlign = Paint.Align.CENTER
        // The text size already includes scale, so measured text bounds are scaled and
        // measureLabels multiplies only the padding.
        textSize = this@LabelBar.textSize * scale
        typeface = context.getThemeFont()
    }

    private val fillPaint = Paint().apply {
        this.isAntiAlias = true
        this.color = shapeColor
        this.style = Paint.Style.FILL
    }

    /**
     * The list of label strings to be displayed.
     */
    var labels: List<String> = labels
        set(value) {
            field = value
            measureLabels() // Re-measure labels whenever the list is updated
        }

    /**
     * The color used for the text
     */
    var textColor: Int = textColor

    /**
     * The color used to fill the background pill shape.
     */
    var shapeColor: Int = shapeColor

    /**
     * The maximum calculated width among all labels, used to size the pill background.
     */
    private var maxLabelWidth: Int = 0

    /**
     * The calculated height of the text, used to size the pill background vertically.
     */
    private var maxLabelHeight: Int = 0

    /**
     * The descent is read once here from the scaled paint and is used later to place the baseline.
     */
    private var textDescent = textPaint.descent()

    /**
     * The final width of the pill background shape.
     */
    var totalWidth: Int = 0
        private set

    /**
     * The final height of the pill background shape.
     */
    private var totalHeight: Int = 0

    // --- Padding/Offset Constants ---

    /**
     * Extra space added to each side of the widest label when computing the total width.
     */
    private val verticalPadding = 16.dpToPx()

    /**
     * Vertical space between the text and the pill's top/bottom edges.
     */
    private val iconGap = 8.dpToPx()

    /**
     * Extra space added to each side in both the total width and the total height;
     * the pill is inset by it horizontally.
     */
    private val horizontalPadding = 8.dpToPx()

    /**
     * The radius for the rounded corners of the pill shape.
     */
    private val cornerRadius = 4.dpToPx()

    // --- Animation Constants ---

    /**
     * Duration of the show/hide animation in milliseconds.
     */
    private val animationDuration = 150L

    /**
     * Interpolator to control the timing curve of the animation.
     */
    private val interpolator = AccelerateInterpolator(1.5f)

    // Animation state: every change updates the interpolated fraction and redraws
    private val stateDelegate = object : ObservableProperty<Float>(0f) {
        // AccelerateInterpolator(1.5f) maps t to t cubed, so a linear value of 0.5 gives a
        // fraction of 0.125.
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            // Apply the interpolator to the linear value (0f to 1f) from the animator
            fraction = interpolator.getInterpolation(newValue)
            invalidate()
        }
    }

    private var fraction: Float = 0f
    private var state: Float by stateDelegate

    /**
     * ValueAnimator to hide the label (scale down from 1 to 0).
     */
    private val hideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        addUpdateListener {
            // The hide animator runs state from 1 down to 0, which fades the label out.
            state = it.animatedValue as Float
        }
        duration = animationDuration
    }

    /**
     * ValueAnimator to show the label (scale up from 0 to 1).
     */
    private val showAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener {
            state = it.animatedValue as Float
        }
        duration = animationDuration
    }

    init {
        // Property setters do not run for initial values, so the first measurement must be made
        // explicitly. This block must stay below the paints and paddings it reads.
        measureLabels() // Initial measurement when the objects are created
    }

    // --- Internal Functions ---

    /**
     * Converts a dimension in DP to PX.
     */
    private fun Int.dpToPx(): Float {
        // With density 2.0, 16 dp becomes 32 px.
        val density = context.resources.displayMetrics.density
        return this.times(density)
    }

    /**
     * Measures all labels in the current list to determine the maximum dimensions
     * required for the pill background shape.
     */
    private fun measureLabels() {
        val bounds = Rect()
        val measurements = labels.map { label ->
            textPaint.getTextBounds(label, 0, label.length, bounds)
            // getTextBounds gives the tight ink box, not the advance width.
            bounds.width() to bounds.height()
        }

        // Find the maximum width and height among all measured labels
        maxLabelWidth = measurements.maxOfOrNull { it.first } ?: 0
        // At density 2 and scale 1, totalHeight is the text height plus 64 px, and totalWidth is
        // the text width plus 96 px.
        maxLabelHeight = measurements.maxOfOrNull { it.second } ?: 0

        // Only the extra space is multiplied by scale; the measured text already uses the scaled text size
        // Total height = max text height + vertical extra space
        totalHeight = (maxLabelHeight + (iconGap * 2 + horizontalPadding * 2) * scale).toInt()
        // Total width = max text width + horizontal extra space
        totalWidth = (maxLabelWidth + ((verticalPadding * 2) + (horizontalPadding * 2)) * scale).toInt()
    }

    /**
     * textIndex must be a valid index into labels. x is the left edge of the slot and y its
     * vertical center. Both paints fade with fraction, so at fraction 0 nothing is visible.
     */
    fun drawLabel(canvas: Canvas, textIndex: Int, y: Float, x: Float) {
        // Set paints
        fillPaint.color = GraphicsUtils.scaleAlpha(shapeColor, fraction)
        textPaint.color = GraphicsUtils.scaleAlpha(textColor, fraction)

        val left = x + horizontalPadding * scale
        // Vertically the pill spans only the text height plus iconGap, which is less than
        // totalHeight.
        val top = y - maxLabelHeight / 2F - iconGap * scale
        // The pill is inset by horizontalPadding on both sides, so it is narrower than totalWidth.
        val right = left + totalWidth - horizontalPadding * 2 * scale
        val bottom = y + maxLabelHeight / 2F + iconGap * scale
        // Animation
        val showAnimatingDisplacement = if (this.showAnimator.isRunning) {
            (totalWidth * (1 - fraction) / 2F) to (totalHeight * (1 - fraction) / 2F)
        } else {
            0F to 0F
        }
        // Only while showing, each edge moves in by half of (1 - fraction) of the total size, so
        // the pill grows from its center. At fraction 0.5 on width 100, each side moves in 25.
        // Hiding only fades.
        val displacementX = showAnimatingDisplacement.first
        val displacementY = showAnimatingDisplacement.second

        // Labels
        canvas.drawPath(
            // The bubble pill around the text
            GraphicsUtils.createRoundedRectPath(
                left + displacementX,
                top + displacementY,
                right - displacementX,
                bottom - displacementY,
                cornerRadius * scale,
                cornerRadius * scale,
                false
            ),
            fillPaint
        )

        // With CENTER alignment, this x is the pill center. The baseline sits half the text height
        // below y, lifted by the descent.
        canvas.drawText(
            // The text
            labels[textIndex],
            x + totalWidth / 2F,// Place the text center at the pill center
            y - textDescent + maxLabelHeight / 2F,
            textPaint
        )
    }

    /**
     * Starts the sequential show-then-hide animation.
     * This method controls the visibility lifecycle of the label bar.
     */
    fun startAnimation() {
        // isStarted is also true during a start delay, so a show that is running or queued is
        // never restarted.
        if (showAnimator.isStarted) {
            // if the show animator has already started, ignore the request
        } else {
            // else the show animator is not running
            if (hideAnimator.isRunning) {
                // If hide animation is running, cancel it and show the label again

                // The first action is cancel hide animator
                hideAnimator.cancel()
                // The second action is run show animator
                showAnimator.start()
                // The third action is queue hide animator after the show animation and a pause
                hideAnimator.startDelay = animationDuration + 1500L
                // Hiding begins 1650 ms after the show starts and ends at 1800 ms.
                hideAnimator.start()
            } else {
                // This might be second time animation call in cycle, just replay hide animator
                if (hideAnimator.isStarted) {
                    hideAnimator.cancel()
                    // Show has finished and hide is still waiting, so the wait restarts and the
                    // label stays visible for another 1500 ms.
                    hideAnimator.startDelay = 1500L
                    hideAnimator.start()
                } else {
                    // No animation is running or queued, start both

                    // The first action is run show animator
                    showAnimator.start()
                    // The second action is queue hide animator after the show animation and a pause
                    hideAnimator.startDelay = animationDuration + 1500L
                    hideAnimator.start()
                }
            }
        }
    }
}
