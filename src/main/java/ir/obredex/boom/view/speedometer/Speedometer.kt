/*
 * A composite speed display that stacks a dial, a max-speed readout, a frame, a speed readout, a
 * progress arc and a text label inside a FrameLayout. Its size is two dimension resources times a
 * scale. update turns a speed and a limit into arc progress and one of three levels; showLabel
 * shows a speed with a label and no limit; reset returns to a no-speed state. Level changes
 * animate the dial and max readout between a lowered and a raised offset and switch the arc and
 * speed readout between normal and warning styling.
 */
package ir.obredex.boom.view.speedometer

import app.speedometer.ArcProgressView as SpeedometerArc
import app.speedometer.RingView as SpeedometerDial
import app.speedometer.SliderBackgroundView as SpeedometerFrame
import app.speedometer.SpeedView as SpeedometerMaxReadout
import app.speedometer.SpeedometerView as SpeedometerSpeedReadout
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import res.AnalyticsSource
import res.Dimens
import res.Strings
import util.ViewUtils

class Speedometer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val speedReadout: SpeedometerSpeedReadout
    private val maxSpeedReadout: SpeedometerMaxReadout
    private val frame: SpeedometerFrame
    private val dial: SpeedometerDial
    private val labelView: TextView
    private val progressArc: SpeedometerArc

    /**
     * Holds the last values shown. Both are null after reset, and maxSpeed is also null in label
     * mode, so the next update never matches them and always redraws.
     */
    private var speed: Int? = null
    private var maxSpeed: Int? = null

    private var normalColor = 0
    private var warningColor = 0
    private var emptyColor = 0

    private var baseWidth = 0f
    private var baseHeight = 0f

    /**
     * These are vertical translations in pixels for the dial and max readout: 2dp when raised
     * (Warning or Danger) and 52dp when lowered (Normal). The animators multiply them by scale.
     */
    private val upOffset = 2f * resources.displayMetrics.density
    private val downOffset = 52f * resources.displayMetrics.density

    private var scale = 1f

    /**
     * Starts as Normal, which matches the lowered translations that init applies to the dial and
     * max readout.
     */
    private var level = SpeedometerLevel.Normal

    init {
        labelView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 11f
            typeface = ViewUtils.getTypeface(context)
            setTextColor(ContextCompat.getColor(context, AnalyticsSource.speedometer_primary))
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, AnalyticsSource.speedometer_label_background))
                cornerRadius = 6f * resources.displayMetrics.density
            }
            val hPad = (4 * resources.displayMetrics.density).toInt()
            val vPad = (2 * resources.displayMetrics.density).toInt()
            setPadding(hPad, vPad, hPad, vPad)
            visibility = GONE
        }

        normalColor = ContextCompat.getColor(context, AnalyticsSource.speedometer_primary)
        // Unlike the other two colors, this one is fixed in code rather than read from resources.
        warningColor = Color.rgb(244, 192, 193)
        emptyColor = ContextCompat.getColor(context, AnalyticsSource.speedometer_empty)

        baseWidth = resources.getDimension(Dimens.speedometer_width)
        baseHeight = resources.getDimension(Dimens.speedometer_height)

        // Initial params at scale 1. onMeasure ignores the incoming specs and always uses
        // baseWidth and baseHeight times scale.
        layoutParams = LayoutParams(
            (baseWidth * scale).toInt(), (baseHeight * scale).toInt()
        )

        speedReadout = SpeedometerSpeedReadout(context, attrs, defStyleAttr)
        speedReadout.layoutParams = generateDefaultLayoutParams()
            .apply { gravity = Gravity.BOTTOM }

        frame = SpeedometerFrame(context, attrs, defStyleAttr)
        frame.layoutParams = generateDefaultLayoutParams().apply { gravity = Gravity.BOTTOM }

        maxSpeedReadout = SpeedometerMaxReadout(context, attrs, defStyleAttr)
        maxSpeedReadout.layoutParams = generateDefaultLayoutParams().apply { gravity = Gravity.CENTER_HORIZONTAL }
        maxSpeedReadout.translationY = downOffset

        dial = SpeedometerDial(context, attrs, defStyleAttr)
        dial.layoutParams = generateDefaultLayoutParams().apply { gravity = Gravity.CENTER_HORIZONTAL }
        dial.translationY = downOffset

        progressArc = SpeedometerArc(context, attrs)
        progressArc.fullColor = normalColor
        progressArc.emptyColor = emptyColor

        // Add order sets drawing order: later children draw on top, so the label is above the arc,
        // and the arc is above the readouts, frame and dial.
        addView(dial)
        addView(maxSpeedReadout)
        addView(frame)
        addView(speedReadout)
        addView(progressArc)
        addView(labelView)

        // setScale runs only after every child exists because it sets layout params on the label
        // and the arc. reset then puts the readouts into the no-speed state.
        setScale(1f)
        reset()

        // Sample values so the layout editor preview shows a filled gauge.
        if (isInEditMode) {
            update(80, 120, false)
        }
    }

    /**
     * Transition table from the current level to the new one. Leaving Normal raises the offset and
     * returning to Normal lowers it. Entering Danger sets the arc's full color to warningColor and
     * marks the speed readout not normal, and leaving Danger restores both. Warning to Danger and
     * back changes only styling, because the offset is already raised. Each move cancels the
     * opposite running animator so that two animators don't both drive translationY.
     */
    private fun setLevel(level: SpeedometerLevel) {
        when (this.level) {
            SpeedometerLevel.Normal -> when (level) {
                SpeedometerLevel.Normal -> {}
                SpeedometerLevel.Warning ->
                {
                    showAnimator?.cancel()
                    animateOffsetUp()
                }
                SpeedometerLevel.Danger -> {
                    speedReadout.isNormal = false

                    showAnimator?.cancel()
                    animateOffsetUp()
                    progressArc.fullColor = warningColor
                }
            }

            SpeedometerLevel.Warning -> when (level) {
                SpeedometerLevel.Normal -> {
                    hideAnimator?.cancel()
                    animateOffsetDown()
                }
                SpeedometerLevel.Warning -> {}
                SpeedometerLevel.Danger -> {
                    speedReadout.isNormal = false
                    progressArc.fullColor = warningColor
                }
            }

            SpeedometerLevel.Danger -> when (level) {
                SpeedometerLevel.Normal -> {
                    speedReadout.isNormal = true

                    hideAnimator?.cancel()
                    animateOffsetDown()
                    progressArc.fullColor = normalColor
                    progressArc.emptyColor = emptyColor
                }

                SpeedometerLevel.Warning -> {
                    speedReadout.isNormal = true
                    progressArc.fullColor = normalColor
                    progressArc.emptyColor = emptyColor
                }

                SpeedometerLevel.Danger -> {}
            }
        }

        this.level = level
    }

    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private val animationDuration = 300L

    /**
     * Both views receive the same value, so they move as one.
     */
    private fun applyAnimatedOffset(animator: ValueAnimator) {
        val offset: Float = animator.animatedValue as Float
        maxSpeedReadout.translationY = offset
        dial.translationY = offset
    }

    private fun animateOffsetDown() {
        // Starting from the current translationY lets an interrupted raise continue smoothly
        // instead of jumping.
        val animator = ValueAnimator.ofFloat(maxSpeedReadout.translationY, downOffset * scale)
        animator.addUpdateListener { animation: ValueAnimator ->
            this.applyAnimatedOffset(animation)
        }
        animator.duration = animationDuration
        showAnimator = animator
        animator.start()
    }

    private fun animateOffsetUp() {
        val animator = ValueAnimator.ofFloat(maxSpeedReadout.translationY, upOffset * scale)
        animator.addUpdateListener { animation: ValueAnimator ->
            this.applyAnimatedOffset(
                animation
            )
        }
        animator.duration = animationDuration
        hideAnimator = animator
        animator.start()
    }

    /**
     * Label mode: the speed is shown with no limit, the arc and max readout are emptied, and the
     * level is forced to Normal. For example, label "Limit" with speed 50 gives the description
     * "Limit: 50 km/h".
     */
    fun showLabel(speed: Int, label: String) {
        this.speed = speed
        this.maxSpeed = null

        speedReadout.speed = speed.toString()
        maxSpeedReadout.speed = ""
        progressArc.progress = 0f

        setLevel(SpeedometerLevel.Normal)

        labelView.setText(label)
        labelView.visibility = VISIBLE

        contentDescription = "$label: $speed $DEFAULT_UNIT"
    }

    fun update(speed: Int, maxSpeed: Int, autobahn: Boolean) {
        // The autobahn flag is not compared, so a call that changes only that flag returns here
        // with no effect.
        if (speed == this.speed && maxSpeed == this.maxSpeed) {
            return
        }

        this.speed = speed
        this.maxSpeed = maxSpeed

        labelView.visibility = GONE

        contentDescription = "$speed $DEFAULT_UNIT"

        // A negative speed gives 0; otherwise the result is the ratio, so 60 over 120 gives 0.5.
        // Speeds above the limit are clamped below: 150 over 120 gives 1.25, which becomes 1. A
        // limit of 0 with a positive speed gives Infinity, which is also clamped to 1.
        val progress = if (speed < 0) 0f else speed.toFloat() / maxSpeed

        progressArc.progress = if (progress > 1) 1f else progress
        speedReadout.speed = speed.toString()
        maxSpeedReadout.speed = maxSpeed.toString()

        this.invalidate()

        // With autobahn, the level stays Normal at any speed, but the readouts and arc have
        // already been updated.
        if (autobahn) {
            setLevel(SpeedometerLevel.Normal)
            return
        }

        // Below 80% of the limit is Normal, from 80% up to the limit is Warning, and at or above
        // the limit is Danger. With a limit of 100, a speed of 79 is Normal, 80 is Warning and 100
        // is Danger.
        if (speed < maxSpeed * 0.8) {
            setLevel(SpeedometerLevel.Normal)
        } else if (speed < maxSpeed) {
            setLevel(SpeedometerLevel.Warning)
        } else {
            setLevel(SpeedometerLevel.Danger)
        }
    }

    fun reset() {
        speed = null
        maxSpeed = null

        labelView.visibility = GONE

        contentDescription = null

        speedReadout.speed = this.context.getString(Strings.speedometer_no_speed)
        maxSpeedReadout.speed = ""
        progressArc.progress = 0f

        setLevel(SpeedometerLevel.Normal)
    }

    /**
     * The incoming specs are ignored. Each child gets AT_MOST the scaled size minus its own
     * margins, so the arc with 8dp margins at scale 1 gets baseWidth minus 16dp. The cast holds
     * because every child carries FrameLayout params.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            (baseWidth * scale).toInt(), (baseHeight * scale).toInt()
        )

        for (i in 0..<getChildCount()) {
            val child = getChildAt(i)
            val params = child.layoutParams as MarginLayoutParams
            child.measure(
                MeasureSpec.makeMeasureSpec(
                    (baseWidth * scale).toInt() - params.leftMargin - params.rightMargin, MeasureSpec.AT_MOST
                ), MeasureSpec.makeMeasureSpec(
                    (baseHeight * scale).toInt() - params.topMargin - params.bottomMargin, MeasureSpec.AT_MOST
                )
            )
        }
    }

    /**
     * Pushes the scale to four children and rebuilds the label and arc params with scaled margins.
     * The label sits 80dp above the bottom and the arc has 8dp on every side. It then requests
     * layout so onMeasure picks up the new size. The translationY of the dial and max readout is
     * multiplied by scale only when an offset animation runs.
     */
    fun setScale(scale: Float) {
        this.scale = scale

        frame.setScale(scale)
        speedReadout.setScale(scale)
        dial.setScale(scale)
        maxSpeedReadout.setScale(scale)

                labelView.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    bottomMargin = (80 * resources.displayMetrics.density * scale).toInt()
                }

        progressArc.setScale(scale)
        progressArc.layoutParams = generateDefaultLayoutParams().apply {
                val margin = (8 * resources.displayMetrics.density * scale).toInt()
                setMargins(margin, margin, margin, margin)
                gravity = Gravity.BOTTOM
            }

        requestLayout()
    }

    /**
     * The three levels correspond to the 80% and 100% thresholds in update.
     */
    private enum class SpeedometerLevel {
        Normal,
        Warning,
        Danger
    }

    companion object {
        private const val DEFAULT_UNIT = "km/h"
    }
}
