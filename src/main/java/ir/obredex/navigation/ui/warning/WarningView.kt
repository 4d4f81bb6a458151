/*
 * A text banner that grows and shrinks vertically to show and hide a status message. Both show and
 * hide first cancel pending work, then start a 200 ms ValueAnimator from the current state toward
 * 1 or 0. Each frame sets state; its observer passes the value through an overshoot interpolator,
 * switches visibility between VISIBLE and GONE, and requests layout. onMeasure then scales the
 * offered height by that interpolated value. A positive time passed to show schedules hide that
 * many milliseconds after the grow animation ends.
 */
package ir.obredex.navigation.ui.warning

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.resource.ids.ColorResources
import app.resource.ids.StyleResources
import app.ui.util2.getThemeColor
import app.warning.ResultType
import kotlin.properties.Delegates

class WarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = StyleResources.warningViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Records the target of the last show or hide call, not whether its animation has finished.
     */
    var visible = false
        private set

    private var hideRunnable: Runnable? = null

    /**
     * Tension 2 makes the curve pass 1 near the end, so the banner briefly grows taller than its
     * offered height before settling.
     */
    private val interpolator = OvershootInterpolator(2F)

    // Height factor applied in onMeasure.
    private var interpolatedState = 0F

    private var state: Float by Delegates.observable(0F) { _, _, newState ->
        interpolatedState = interpolator.getInterpolation(newState)
        val newVisibility =
            if (interpolatedState == 0F) View.GONE else View.VISIBLE
        // Skipped when unchanged, so frames that keep the same visibility do not set it again.
        if (visibility != newVisibility) {
            visibility = newVisibility
        }
        requestLayout()
    }

    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        state = it.animatedValue as Float
    }

    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null

    init {
        setBackgroundColor(context.getThemeColor(ColorResources.warningBackgroundColor))
        gravity = Gravity.CENTER
    }

    /**
     * An old animator still holds the update listener, so it must be cancelled or it would keep
     * writing state alongside the new one.
     */
    private fun cancelAnimators() {
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator?.cancel()
        hideAnimator = null
    }

    private fun createAnimator(
        from: Float,
        to: Float
    ): ValueAnimator {
        return ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener(updateListener)
            duration = 200L
        }
    }

    fun hide() {
        cancelHide()
        cancelAnimators()
        // Starting from the current state makes a hide during a partial show reverse from where it
        // is, without a jump.
        hideAnimator = createAnimator(state, 0F)
        hideAnimator?.start()

        visible = false
    }

    private fun cancelHide() {
        // Removes a delayed hide posted by an earlier show, so it cannot close a newer message.
        hideRunnable?.let(::removeCallbacks)
        hideRunnable = null
    }

    private fun applyStatusColor(
        type: ResultType
    ) {
        val colorRes = when (type) {
            ResultType.SUCCESSFUL -> ColorResources.warningSuccessColor
            ResultType.ERROR -> ColorResources.warningErrorColor
            // A location warning shown while the position is estimated: the warning colour.
            ResultType.ESTIMATION -> ColorResources.warningErrorColor
        }
        setTextColor(context.getThemeColor(colorRes))
    }

    fun show(message: String, type: ResultType, time: Long?) {
        applyStatusColor(type)

        cancelHide()
        cancelAnimators()

        text = message
        showAnimator = createAnimator(state, 1F)

        // A null, zero or negative time keeps the message until hide is called.
        if (time != null && time > 0L) {
            hideRunnable = Runnable {
                hide()
            }
            showAnimator?.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator?) {}

                    // The delay counts from the end of the grow animation. Cancelling also reaches
                    // onAnimationEnd, but every cancel path clears hideRunnable first, so the null
                    // check then posts nothing.
                    override fun onAnimationEnd(p0: Animator?) {
                        hideRunnable?.let {
                            postDelayed(
                                it,
                                time
                            )
                        }
                    }

                    override fun onAnimationCancel(p0: Animator?) {}

                    override fun onAnimationStart(p0: Animator?) {}
                }

            )
        }

        showAnimator?.start()
        visible = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        cancelHide()
        // Dropping the update listeners as well ensures no later frame writes state after detach.
        showAnimator?.apply {
            cancel()
            removeAllUpdateListeners()
        }
        hideAnimator?.apply {
            cancel()
            removeAllUpdateListeners()
        }
    }

    override fun onMeasure(
        _widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // The height spec keeps its mode, but its size is scaled: an offered 120 px at
        // interpolated value 0.5 becomes 60 px.
        super.onMeasure(
            _widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (MeasureSpec.getSize(
                    heightMeasureSpec
                ) * interpolatedState).toInt(),
                MeasureSpec.getMode(heightMeasureSpec)
            )
        )
    }
}
