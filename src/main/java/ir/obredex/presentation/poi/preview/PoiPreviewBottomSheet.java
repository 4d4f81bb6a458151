/*
 * A FrameLayout that inflates poi_bottom_sheet into itself from each of its three constructors, so
 * it gets the same content whether it is created in code or from XML, with or without a default
 * style.
 */
package ir.obredex.presentation.poi.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ir.obredex.R;

public class PoiPreviewBottomSheet extends FrameLayout {

    public PoiPreviewBottomSheet(Context context) {
        super(context);

        initView();
    }

    public PoiPreviewBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public PoiPreviewBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.poi_bottom_sheet, this);
    }
}
