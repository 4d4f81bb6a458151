/*
 * On each touch-down it sees in onInterceptTouchEvent, it walks the visible view tree below it.
 * For each receiver, it compares the receiver's bounds with the touch point in this layout's
 * coordinates and calls the receiver when the point lies outside.
 */
package ir.obredex.boom.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Tells each visible [OutsideTouchReceiver] among its descendants when a touch starts outside its
 * bounds. The touch itself is dispatched as usual.
 */
class OutsideTouchDispatcherLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OutsideTouchReceiver {
        fun onOutsideTouch(ev: MotionEvent)
    }

    /**
     * One Rect is reused for every receiver, and each check overwrites it.
     */
    private val bounds = Rect()

    /**
     * Only ACTION_DOWN triggers the check. The intercept result is whatever FrameLayout returns,
     * unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            dispatchOutsideTouch(this, ev)
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun dispatchOutsideTouch(group: ViewGroup, ev: MotionEvent) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            if (child is OutsideTouchReceiver) {
                child.getDrawingRect(bounds)
                // getDrawingRect gives the child's own coordinates. Offsetting maps them into this
                // layout's coordinates, which are the frame of ev.x and ev.y, even for deeply
                // nested descendants.
                offsetDescendantRectToMyCoords(child, bounds)
                if (!bounds.contains(ev.x.toInt(), ev.y.toInt())) {
                    child.onOutsideTouch(ev)
                }
            }
            // The walk also descends into a receiver that is itself a group. Invisible children
            // and their subtrees are skipped entirely.
            if (child is ViewGroup) {
                dispatchOutsideTouch(child, ev)
            }
        }
    }
}
