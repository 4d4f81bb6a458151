/*
 * A FrameLayout that inflates the poi_bottom_sheet layout into itself from each of its three
 * constructors, so it works both when created in code and when inflated from XML.
 */
package ir.obredex.presentation.poi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ir.obredex.R;

public class PoiPreviewBottomSheet extends FrameLayout {

    public PoiPreviewBottomSheet(Context context) {
        super(context);

        inflateLayout();
    }

    public PoiPreviewBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateLayout();
    }

    public PoiPreviewBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout();
    }

    private void inflateLayout() {
        // Passing this as the root attaches the inflated views as children of this layout.
        inflate(getContext(), R.layout.poi_bottom_sheet, this);
    }

}
