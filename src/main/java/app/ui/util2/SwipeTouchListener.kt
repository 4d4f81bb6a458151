/*
 * Turns flings on a view into swipe callbacks that name an edge. onTouch passes every event to a
 * GestureDetector, whose listener compares the fling's start and end points. The horizontal check
 * runs first: a fling with more X than Y travel reports LEFT or RIGHT. Otherwise, a long and fast
 * enough vertical fling reports TOP or BOTTOM. Both distance and velocity must exceed the
 * threshold.
 */
package app.ui.util2

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SwipeTouchListener(
    context: Context,
    swipeListener: (Edge) -> Unit
) : View.OnTouchListener {

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        // Returning true from onDown keeps the detector tracking the gesture, so onFling can fire.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            event: MotionEvent?,
            mv2: MotionEvent,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            // The start event can be null, and such a fling is ignored.
            if (event == null) return false
            val diffY = mv2.y - event.y
            val diffX = mv2.x - event.x

            when {
                // Example: diffX -200, diffY 50 and velocityX -400 pass all three checks, which
                // reports LEFT.
                isHorizontalSwipe(diffX, diffY, velocityX) -> {
                    if (diffX > 0) {
                        swipeListener.invoke(Edge.RIGHT)
                    } else {
                        swipeListener.invoke(Edge.LEFT)
                    }
                    return true
                }
                isVerticalSwipe(diffY, velocityY) -> {
                    if (diffY > 0) {
                        swipeListener.invoke(Edge.BOTTOM)
                    } else {
                        swipeListener.invoke(Edge.TOP)
                    }
                    return true
                }
            }
            return false
        }
    }

    private val gestureDetector: GestureDetector = GestureDetector(context, gestureListener)

    private fun isHorizontalSwipe(
        diffX: Float,
        diffY: Float,
        velocityX: Float
    ): Boolean = (abs(diffX) > abs(diffY)) && (abs(diffX) > SWIPE_THRESHOLD) && (abs(velocityX) > SWIPE_THRESHOLD)

    /**
     * There is no axis comparison here, because this runs only after the horizontal check has
     * failed.
     */
    private fun isVerticalSwipe(
        diffY: Float,
        velocityY: Float
    ): Boolean = (abs(diffY) > SWIPE_THRESHOLD) && (abs(velocityY) > SWIPE_THRESHOLD)


    override fun onTouch(view: View?, event: MotionEvent) = gestureDetector.onTouchEvent(event)

    private companion object {

        // Minimum distance and velocity for a fling to count as a swipe
        const val SWIPE_THRESHOLD = 150F
    }
}
