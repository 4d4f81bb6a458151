/*
 * Linear layout manager that forces right-to-left ordering by returning true from isLayoutRTL. Its
 * only constructor is the attribute-based one used when it is created from XML.
 */
package ir.obredex.presentation.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RtlLinearLayoutManager extends LinearLayoutManager {

    public RtlLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
