/*
 * Shows a pin view with a tooltip bubble and bobs the bubble up and down while this view is
 * visible. The constructor adds both children and wires the bubble's tvGotIt text to
 * onGotItClickListener. When this view turns VISIBLE, a posted block positions the bubble centred
 * horizontally, and an animator moves the bubble's translationY from 0 to -30 and back, repeating
 * without end. Turning GONE or detaching cancels and drops the animator, and the next VISIBLE
 * recreates it.
 */
package ir.obredex.presentation.custom

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import io.github.florent37.shapeofview.shapes.BubbleView
import ir.obredex.R
import ir.obredex.boom.util.E
import ir.obredex.boom.util.e
import ir.obredex.boom.util.r
import ir.obredex.boom.util.t

class PinTutorialView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * This is nulled on GONE or detach, so every use checks for null or recreates it first.
     */
    private var animator: ValueAnimator? = ValueAnimator.ofFloat(0f, -30f)
    private var bubbleView: BubbleView? = null
    private val pinView = b(context)
    /**
     * The default is a no-op, so taps on tvGotIt do nothing until a caller assigns a handler.
     */
    var onGotItClickListener: () -> Unit = { }

    init {
        setUpTooltip()
    }

    private fun setUpTooltip() {
        addView(pinView)
        val bubbleView = t(R.layout.view_pin_tutorial_tooltip, false) as BubbleView
        addView(bubbleView)
        this.bubbleView = bubbleView
        bubbleView.findViewById<TextView>(R.id.tvGotIt).setOnClickListener {
            onGotItClickListener.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animator is cancelled and released so that no update callbacks reach a detached
        // view.
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visibility changes of ancestors also arrive here. Only a change on this view itself
        // starts or stops the animation.
        if (changedView != this) return

        if (this.visibility == View.VISIBLE) {
            // The block is posted so that height and measuredHeight are set. For example, a height
            // of 900 and a bubble height of 200 give a top margin of 400 minus the offset.
            bubbleView!!.post {
                val layoutParams = bubbleView!!.layoutParams as LayoutParams
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                val twoThirdsHeight = height * 2 / 3
                val margin = twoThirdsHeight - bubbleView!!.measuredHeight
                layoutParams.setMargins(0, margin - context.e(40.00f), 0, 0)

                bubbleView!!.layoutParams = layoutParams
                bubbleView!!.layoutParams
                // Visibility is checked again because it may have changed between posting and
                // running.
                if (this.visibility == View.VISIBLE) {
                    bubbleView!!.E()
                }
            }
            pinView.E()

            // start animation
            if (animator == null) this.animator = ValueAnimator.ofFloat(0f, -30f)
            animator!!.apply {
                this.repeatMode = ValueAnimator.REVERSE
                this.repeatCount = ValueAnimator.INFINITE
                this.duration = 700L
                if (listeners.isNullOrEmpty()) {
                    addUpdateListener {
                        bubbleView?.translationY = it.animatedValue as Float
                    }
                }
            }
            animator!!.start()

        } else if (this.visibility == View.GONE) {
            // When the animator is already released, the method returns early, so the pin is
            // touched only while an animator exists.
            if (animator == null) return
            pinView.r(false)
            animator?.cancel()
            animator?.removeAllUpdateListeners()
            animator = null
        }
    }

}
