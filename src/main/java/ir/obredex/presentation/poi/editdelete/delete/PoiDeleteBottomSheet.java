/*
 * Bottom sheet that lists removal causes and sends the chosen one back to the fragment that opened
 * it. It reads the cause list from the RemovePoiViewModel of its target fragment, so
 * setTargetFragment must be called before it is shown; RemovePoiFragment does this. Each emission
 * of the list refills the adapter through setupRecyclerView, and tapping a row goes through
 * onCauseSelected to the target and then closes the sheet.
 */
package ir.obredex.presentation.poi.editdelete.delete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import decoration.DrawableDividerDecoration;

import java.util.List;

import base.BaseBottomSheetFragment;
import ir.obredex.R;
import ir.obredex.presentation.poi.editdelete.delete.DeleteCauseAdapter.DeleteCauseListener;
import viewmodel.RemovePoiViewModel;

public class PoiDeleteBottomSheet extends BaseBottomSheetFragment
    implements DeleteCauseListener {

  public static String TAG = "PoiDeleteBottomSheet";
  @BindView(R.id.rv_delete)
  RecyclerView rvDelete;

  DeleteCauseAdapter adapter;
  Unbinder unbinder;
  ViewModelProvider.Factory viewModelFactory;
  RemovePoiViewModel viewModel;

  public static PoiDeleteBottomSheet newInstance() {
    return new PoiDeleteBottomSheet();
  }

  /**
   * Runs on each cause-list emission. The layout manager and adapter are set again every time,
   * which replaces the old ones, while a second item decoration would be added on top of the
   * first, so only the decoration is guarded.
   */
  private void setupRecyclerView(List<String> causes) {
    adapter.setItems(causes);
    if (rvDelete.getItemDecorationCount() == 0) {
      rvDelete.addItemDecoration(new DrawableDividerDecoration(getContext(), getResources().getDrawable(2131100164), 24, 24));
    }
    rvDelete.setLayoutManager(new LinearLayoutManager(getContext()));
    rvDelete.setAdapter(adapter);
  }

  @Override
  public void onCauseSelected(String cause) {
    // The target is checked by type, so a sheet opened by a fragment that is not a listener still
    // closes, just without a callback; dismiss runs in both cases.
    if (getTargetFragment() instanceof DeleteCauseListener) {
      ((DeleteCauseListener) getTargetFragment()).onCauseSelected(cause);
    }
    dismiss();
  }

  @OnClick void closeDialog() {
    dismiss();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.fragment_delete_cause, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Shares the view model of the fragment that opened this sheet.
    viewModel =
        ViewModelProviders.of(getTargetFragment(), viewModelFactory).get(RemovePoiViewModel.class);
    // The adapter has to exist before the observer is registered, because every emission that
    // reaches setupRecyclerView uses it.
    adapter = new DeleteCauseAdapter(this);
    // The callback runs on every emission; the divider is only added on the first one.
    viewModel.deleteCauses.observe(this, this::setupRecyclerView);
  }
}
