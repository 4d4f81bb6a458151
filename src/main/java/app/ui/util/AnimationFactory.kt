/*
 * Builds fade-in AlphaAnimations from transparent to opaque on a decelerating curve, with the
 * delay, length and repeats set by the caller.
 */
package app.ui.util

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

object AnimationFactory {

    fun createFadeAnimation(
        startOffset: Int = 0,
        duration: Int = 750,
        repeatCount: Int = 1
    ): Animation = AlphaAnimation(0f, 1f).apply {
        this.startOffset = startOffset.toLong()
        interpolator = DecelerateInterpolator()
        this.duration = duration.toLong()

        fillAfter = true
        // 2 is Animation.REVERSE, so with the defaults the view fades in over 750 ms and back out
        // over 750 ms; fillAfter then keeps the last alpha, 0.
        repeatMode = 2
        this.repeatCount = repeatCount
    }

}
