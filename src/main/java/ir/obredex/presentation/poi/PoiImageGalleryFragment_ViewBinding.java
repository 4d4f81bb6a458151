/*
 * Binds the gallery fragment's views. Required views are looked up by id and assigned to the
 * fragment's fields, and the back button is wired to onBackClicked through a debouncing click
 * listener. unbind clears those fields and the listener and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package ir.obredex.presentation.poi;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import ir.obredex.R;

public class PoiImageGalleryFragment_ViewBinding implements Unbinder {
    private PoiImageGalleryFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backView;

    public PoiImageGalleryFragment_ViewBinding(final PoiImageGalleryFragment target, View source) {
        this.target = target;

        View view;
        // The description strings name the field or method that appears in the error raised when a
        // required view is missing.
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.poi_pager_indicator, "field 'pagerIndicator'", IndefinitePagerIndicator.class);
        target.flPagerIndicator = Utils.findRequiredView(source, R.id.fl_pager_indicator, "field 'flPagerIndicator'");
        target.rvImagesPager = Utils.findRequiredViewAsType(source, R.id.rv_images_pager, "field 'rvImagesPager'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PoiImageGalleryFragment target = this.target;
        // The target is nulled first, so any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pagerIndicator = null;
        target.flPagerIndicator = null;
        target.rvImagesPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
