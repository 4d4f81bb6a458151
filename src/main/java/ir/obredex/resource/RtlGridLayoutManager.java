/*
 * Grid layout manager that always reports a right-to-left layout from isLayoutRTL, so its spans
 * fill from the right.
 */
package ir.obredex.resource;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
