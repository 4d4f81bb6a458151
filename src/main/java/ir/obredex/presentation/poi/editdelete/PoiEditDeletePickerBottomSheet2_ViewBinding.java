/*
 * Connects three views in a bottom sheet layout to handler methods on the sheet. The constructor
 * looks up each required view by id and gives it a debouncing click listener that calls the
 * matching method. It keeps each view so that unbind can detach the listeners and drop the
 * references. unbind works once; calling it again throws.
 */
package ir.obredex.presentation.poi.editdelete;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class PoiEditDeletePickerBottomSheet2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PoiEditDeletePickerBottomSheet2 target;
    /**
     * Kept only so unbind can remove this view's listener.
     */
    private View closeButton;
    private View editButton;
    private View deleteButton;

    public PoiEditDeletePickerBottomSheet2_ViewBinding(PoiEditDeletePickerBottomSheet2 poiEditDeletePickerBottomSheet2, View view) {
        this.target = poiEditDeletePickerBottomSheet2;
        // Throws if the layout lacks R.id.iv_close; the string names the handler in that error
        // message.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_close, "method 'closeDialog$balad_v4_35_1_productionAppPlayRelease'");
        this.closeButton = findRequiredView;
        // ButterKnife's debouncing listener collapses rapid repeat clicks, so a quick double tap
        // runs the handler once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                poiEditDeletePickerBottomSheet2.closeDialog$balad_v4_35_1_productionAppPlayRelease();
            }
        });
        // The rl_rectification row calls the rectification handler, and rl_delete below calls the
        // delete handler.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.rl_rectification, "method 'rectificationOnClick$balad_v4_35_1_productionAppPlayRelease'");
        this.editButton = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                poiEditDeletePickerBottomSheet2.rectificationOnClick$balad_v4_35_1_productionAppPlayRelease();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.rl_delete, "method 'deleteOnClick$balad_v4_35_1_productionAppPlayRelease'");
        this.deleteButton = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                poiEditDeletePickerBottomSheet2.deleteOnClick$balad_v4_35_1_productionAppPlayRelease();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here rather than failing later on the already nulled views.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Removing listeners means the views no longer hold handlers that reach the sheet after
        // unbinding.
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
        this.editButton.setOnClickListener(null);
        this.editButton = null;
        this.deleteButton.setOnClickListener(null);
        this.deleteButton = null;
    }
}
