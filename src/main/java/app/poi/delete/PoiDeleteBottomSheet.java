/*
 * Bottom sheet that lists the names held by the target fragment's RemovePoiViewModel and hands a
 * tapped name back to that fragment before closing. A target fragment and the injected factory
 * must both be present before the view is created, because onViewCreated obtains the view model
 * through them. The list is redrawn each time poiNames changes, and the cancel button closes the
 * sheet without making a selection.
 */
package app.poi.delete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.history2.BaseBottomSheetFragment;
import app.res.ColorRes;
import app.ui.binding.ButtonListBinding3;

import decoration.DrawableDividerDecoration;

import java.util.List;

public class PoiDeleteBottomSheet extends BaseBottomSheetFragment implements PoiDeleteAdapter.ItemSelectionListener {
    public static String TAG = "PoiDeleteBottomSheet";


    ViewModelProvider.Factory viewModelFactory;

    RemovePoiViewModel viewModel;
    private ButtonListBinding3 binding;


    PoiDeleteAdapter adapter;

    private void onCancelClick(View view) {
        dismissSheet();
    }

    public static PoiDeleteBottomSheet newInstance() {
        return new PoiDeleteBottomSheet();
    }

    private void showPois(List<String> poiNames) {
        adapter.setItems(poiNames);
        // showPois runs on every poiNames update, and this count check keeps repeated updates from
        // stacking extra dividers on the list.
        if (binding.list.getItemDecorationCount() == 0) {
            binding.list.addItemDecoration(new DrawableDividerDecoration(this.getContext(),
                    getResources().getDrawable(ColorRes.divider), 24.0F, 24.0F));
        }
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(String item) {
        // The selection is forwarded only when the target fragment implements the listener. dismiss()
        // runs either way.
        if (getTargetFragment() instanceof PoiDeleteAdapter.ItemSelectionListener) {
            ((PoiDeleteAdapter.ItemSelectionListener) getTargetFragment()).onItemSelected(item);
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ButtonListBinding3.inflate(LayoutInflater.from(getContext()), container, false);
        binding.button.setOnClickListener(this::onCancelClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // binding is only valid between onCreateView and this call, so the reference is dropped
        // once the view is gone.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is shared with the target fragment.
        viewModel = new ViewModelProvider(getTargetFragment(), viewModelFactory)
                .get(RemovePoiViewModel.class);
        adapter = new PoiDeleteAdapter(this);
        // The observer uses the fragment itself as lifecycle owner, so the adapter must already
        // exist when this line runs. The latest list, if there is one, is delivered once the sheet
        // is started.
        viewModel.poiNames.observe(this, this::showPois);
    }

    void dismissSheet() {
        dismiss();
    }
}
