/*
 * Snap helper that tells a listener the adapter position of the snapped item whenever it differs
 * from the last one reported. It hooks findSnapView, which the snap logic calls while settling, so
 * one settle may call it repeatedly; duplicates are dropped by comparison with lastPosition.
 */
package app.network2;

import logging.Logger2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

public class ScrollPositionTracker extends PagerSnapHelper {

    /**
     * Starts at 0 and returns to 0 on reset, so a snap to position 0 at that point produces no
     * callback.
     */
    private int lastPosition;

    private PositionListener listener;

    public interface PositionListener {
        void onPositionChanged(int position);
    }

    private void notifyPositionChanged(RecyclerView.LayoutManager layoutManager, View snapView) {
        final int position = layoutManager.getPosition(snapView);

        Logger2.d("snapp positon changed" + position);
        if (lastPosition == position) {
            return;
        }

        lastPosition = position;

        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snappedView = super.findSnapView(layoutManager);
        // super returns null when there is nothing to snap to, for example with no laid-out
        // children; nothing is reported then.
        if (snappedView != null) {
            notifyPositionChanged(layoutManager, snappedView);
        }

        return snappedView;
    }

    public void resetPosition() {
        lastPosition = 0;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }
}
