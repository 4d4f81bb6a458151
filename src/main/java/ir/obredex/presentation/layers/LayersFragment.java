/*
 * Bottom sheet that lists map layers in a 6-span grid and passes user actions to LayersViewModel.
 * The view model is built in onCreate() from a factory that LayersFragmentInjector must set first.
 * onViewCreated() then wires the adapter, the span lookup and the LiveData observers, which drive
 * the list, progress bar, message text, dismissal and toasts. Taps on items come back through
 * OnLayerActionListener and turn into view-model calls.
 */
package ir.obredex.presentation.layers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.history2.BaseBottomSheetFragment;

import app.ui.binding.ListWithProgressBinding;

import ir.obredex.presentation.util.RtlGridLayoutManager;

import java.util.List;

import app.key.CacheKey;
import app.key.ResourceKey;
import app.key.SourceKey;

import app.toast.Toaster;

public class LayersFragment extends BaseBottomSheetFragment implements
    LayersAdapter.OnLayerActionListener {

  LayersAdapter adapter;

  GridLayoutManager layoutManager;

  ViewModelProvider.Factory viewModelFactory;

  private LayersViewModel viewModel;
  private ListWithProgressBinding binding;

  private void onRefreshClicked(View view) {
    refreshLayers();
  }

  private void showLayers(List<CacheKey> items) {

    // New items hide the message area, and only showMessage() makes it visible again.
    binding.contentLayout.setVisibility(View.GONE);
    adapter.submitItems(items);
  }

  private void showMessage(String message) {
    binding.contentLayout.setVisibility(View.VISIBLE);
    binding.titleText.setText(message);
  }

  private void setProgressVisible(Boolean visible) {
    binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void showToast(String message) {
    Toaster.showToast(requireContext(), message);
  }

  /**
   * Only a true value calls dismiss(), the same call closePanel makes.
   */
  private void onDismissEvent(Boolean dismiss) {
    if (dismiss) {
      dismiss();
    }
  }

  public static LayersFragment newInstance() {
    return new LayersFragment();
  }

  private void onCloseClicked(View view) {
    closePanel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view model is scoped to this fragment, so the same LayersViewModel outlives view
    // recreation for as long as the fragment lives.
    this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(LayersViewModel.class);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        ListWithProgressBinding.inflate(inflater, container, false);
    // The primary button closes the sheet, and the secondary one asks the view model to commit
    // layer changes again.
    binding.primaryButton.setOnClickListener(this::onCloseClicked);
    binding.secondaryButton.setOnClickListener(this::onRefreshClicked);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // The RecyclerView drops its adapter before the binding is cleared. From here until
    // onCreateView() runs again binding is null, so no view-bound code may run in between.
    binding.recyclerView.setAdapter(null);
    binding = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new LayersAdapter();
    adapter.setListener(this);
    binding.recyclerView.setAdapter(adapter);

    // 6 spans is the row width that the values from LayersAdapter.getSpanSize() are measured
    // against.
    layoutManager = new RtlGridLayoutManager(getContext(), 6);
    binding.recyclerView.setLayoutManager(layoutManager);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return adapter.getSpanSize(position);
      }
    });
    // This runs on every view creation, before the observers are attached, and is the same call
    // the refresh button makes.
    viewModel.commitLayerChanges();
    // All observers use the view lifecycle, so they stop together with the view whose binding they
    // write to.
    viewModel.getRepresentations().observe(getViewLifecycleOwner(), this::showLayers);
    viewModel.getLayersEnabled().observe(getViewLifecycleOwner(), this::setProgressVisible);
    viewModel.getMapTitle().observe(getViewLifecycleOwner(), this::showMessage);
    viewModel.getLoadingState().observe(getViewLifecycleOwner(), this::onDismissEvent);
    viewModel.getPendingUrl().observe(getViewLifecycleOwner(), this::showToast);
  }

  @Override
  public void onGroupChanged(SourceKey model) {
    viewModel.onMapRepresentationSelected(model);
  }

  @Override
  public void onLayerChanged(ResourceKey layer) {
    viewModel.toggleLayer(layer);
  }

  void closePanel() {
    dismiss();
  }

  void refreshLayers() {
    viewModel.commitLayerChanges();
  }
}
