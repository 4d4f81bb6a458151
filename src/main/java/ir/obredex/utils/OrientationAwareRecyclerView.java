/*
 * Decides whether a RecyclerView takes over a touch gesture by comparing the gesture's dominant
 * direction with the axis its layout manager scrolls. A scroll listener keeps isScrolling current,
 * onInterceptTouchEvent records the down position, and later move events are measured from that
 * point. Anything this method agrees to intercept is still subject to RecyclerView's own decision.
 */
package ir.obredex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class OrientationAwareRecyclerView extends RecyclerView {

    private float lastDownX = 0;
    private float lastDownY = 0;

    private boolean isScrolling = false;

    public OrientationAwareRecyclerView(Context context,
                                        AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrientationAwareRecyclerView(Context context,
                                        AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both dragging and settling count as scrolling; only the idle state clears the
                // flag.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean shouldIntercept;

        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return super.onInterceptTouchEvent(event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownX = event.getX();
                lastDownY = event.getY();
                shouldIntercept = true;

                // a touch while scrolling is passed on as ACTION_UP
                if (isScrolling) {
                    // obtain makes a copy, so the caller's original down event is not altered.
                    event = MotionEvent.obtain(event);
                    event.setAction(MotionEvent.ACTION_UP);
                    return super.onInterceptTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                float eventY = event.getY();
                float dx = Math.abs(eventX - lastDownX);
                float dy = Math.abs(eventY - lastDownY);

                // The larger displacement from the down point picks the axis, and ties go to
                // horizontal. For example, dx 30 and dy 10 on a vertical list checks
                // canScrollHorizontally, gets false and leaves the gesture to the children.
                shouldIntercept = dy > dx
                    ? layoutManager.canScrollVertically()
                    : layoutManager.canScrollHorizontally();
                break;

            default:
                shouldIntercept = true;
        }

        // Because of the short-circuit, super does not see a move event that this method rejects.
        return shouldIntercept && super.onInterceptTouchEvent(event);
    }
}
