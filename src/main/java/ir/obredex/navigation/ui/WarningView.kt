/*
 * A text banner that grows in and shrinks out by animating a 0–1 state whose interpolated value
 * scales the height the view measures. Each show first cancels any pending hide and any running
 * animator, sets the text, then animates toward 1. A timed show posts a hide once its show
 * animation ends, and hide animates back toward 0. The view turns GONE only when the scale reaches
 * exactly 0, and detaching cancels the pending hide and the animators.
 */
package ir.obredex.navigation.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.ui.util2.getThemeColor
import ir.obredex.R
import kotlin.properties.Delegates

/**
 * This is a text view that renders the warning-banner if needed.
 */
class WarningView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.style.NewTextStyle_Body1) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * The overshoot lets the scale pass above 1 mid-animation, so the banner briefly measures
     * taller before settling.
     */
    private val interpolator = OvershootInterpolator(2f)
    // Interpolated animation state, used to scale the measured height
    private var stateScale = 0f
    /**
     * Each state change recomputes the scale, toggles visibility and requests layout so that
     * onMeasure applies the new scale.
     */
    private var state by Delegates.observable(0f, {
        prop, oldValue, newValue ->
        stateScale = interpolator.getInterpolation(newValue)
        val visibility = if (stateScale == 0f) GONE else VISIBLE
        if (this.visibility != visibility) {
            this.visibility = visibility
        }
        requestLayout()
    })

    init {
        setTextColor(context.getThemeColor(R.attr.navigationViewWarningText))
        setBackgroundColor(context.getThemeColor(R.attr.navigationViewWarningBackground))
        gravity = Gravity.CENTER
    }

    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null

    private fun cancelAnimators() {
        showAnimator?.cancel()
        showAnimator = null

        hideAnimator?.cancel()
        hideAnimator = null
    }

    /**
     * One listener is shared by both animators and feeds each animated value into state.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener { state = it.animatedValue as Float }

    private fun createStateAnimator(from: Float, to: Float) = ValueAnimator.ofFloat(from, to).apply {
        addUpdateListener(updateListener)
        duration = 200
    }

    private var hideRunnable: Runnable? = null
    private fun cancelHideRunnable() {
        hideRunnable?.let { removeCallbacks(it) }
        hideRunnable = null
    }

    private fun showMessage(message: String, duration: Long, persistent: Boolean) {
        // Persistent messages take duration 0 and timed ones a positive duration.
        assert(persistent && duration == 0L || !persistent && duration > 0L)
        cancelHideRunnable()
        cancelAnimators()
        setText(message)
        // The animation starts from the current state, so a show that interrupts a hide at 0.4
        // resumes from 0.4 rather than restarting at 0.
        showAnimator = createStateAnimator(state, 1f)
        if (!persistent) {
            hideRunnable = Runnable { hide() }
            showAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // The delay counts from the end of the show animation. Cancelling an animator
                    // also fires this callback, but hide clears hideRunnable first, so nothing is
                    // posted then.
                    hideRunnable?.let { postDelayed(it, duration) }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
        showAnimator?.start()
        // This flag reflects the requested state at once, not the animation's progress.
        visible = true
    }

    fun hide() {
        cancelHideRunnable()
        cancelAnimators()
        hideAnimator = createStateAnimator(state, 0f)
        hideAnimator?.start()
        visible = false
    }

    var visible = false
        private set

    fun showForDuration(message: String, duration: Long) = showMessage(message, duration, false)
    fun showPersistent(message: String) = showMessage(message, 0, true)

    /**
     * Listeners are removed so that a detached view stops receiving state updates.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelHideRunnable()
        showAnimator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
        hideAnimator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val size = MeasureSpec.getSize(heightMeasureSpec)
        // With a size of 100 px and a scale of 0.5, the height is measured as 50 px, keeping the
        // parent's mode.
        val measureSpec = MeasureSpec.makeMeasureSpec((size * stateScale).toInt(), mode)

        super.onMeasure(widthMeasureSpec, measureSpec)
    }
}
