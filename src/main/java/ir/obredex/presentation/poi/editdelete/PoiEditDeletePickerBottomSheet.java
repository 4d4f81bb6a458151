/*
 * Shows a bottom sheet with a close icon and two choices, rectification and delete, and reports
 * the chosen action to the fragment set as its target. onCreateView inflates the layout and binds
 * its views and click handlers. onDestroyView releases that binding. Each choice handler calls the
 * matching PoiEditDeletePickerListener method only when the target fragment implements that
 * interface. It then dismisses the sheet either way, so a missing target, or one that is not a
 * listener, just closes it.
 */
package ir.obredex.presentation.poi.editdelete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.obredex.R;
import app.history2.BaseBottomSheetFragment;

public class PoiEditDeletePickerBottomSheet extends BaseBottomSheetFragment {
    public static String TAG = "PoiEditDeleteBottomSheet";
    Unbinder unbinder;

    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_picker)
    LinearLayout llPicker;

    public static PoiEditDeletePickerBottomSheet newInstance() {
        return new PoiEditDeletePickerBottomSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater contextInflater = LayoutInflater.from(getContext());
        View view = contextInflater.inflate(R.layout.bottom_sheet_poi_edit_delete, container, false);
        // The Unbinder kept here also holds the click listeners for iv_close, rl_rectification and
        // rl_delete, so it has to live until onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the view fields and click listeners before the view is torn down. A
        // second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.iv_close)
    void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.rl_rectification)
    void rectificationOnClick() {
        if (getTargetFragment() instanceof PoiEditDeletePickerListener) {
            PoiEditDeletePickerListener listener = (PoiEditDeletePickerListener) getTargetFragment();
            listener.onRectificationRequested();
        }
        dismiss();
    }

    @OnClick(R.id.rl_delete)
    void deleteOnClick() {
        if (getTargetFragment() instanceof PoiEditDeletePickerListener) {
            PoiEditDeletePickerListener listener = (PoiEditDeletePickerListener) getTargetFragment();
            listener.onDeleteRequested();
        }
        dismiss();
    }

    /**
     * The target fragment implements this to receive the picked action. The callback runs before
     * the sheet dismisses itself.
     */
    public interface PoiEditDeletePickerListener {
        void onRectificationRequested();

        void onDeleteRequested();
    }
}
