/*
 * A GridLayoutManager that always reports right-to-left layout, so spans fill from the right edge
 * whatever the view's own layout direction is.
 */
package ir.obredex.boom.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

@SuppressWarnings("unused")
public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * RecyclerView uses this constructor when the manager is named in XML.
     */
    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
