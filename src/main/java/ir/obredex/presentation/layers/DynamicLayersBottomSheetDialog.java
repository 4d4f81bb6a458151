/*
 * Presents map layers in a bottom sheet. It holds a grid of layer items, a loading view, an error
 * block with a retry button, and an ivClose control that calls onCloseClicked. The view model is
 * fetched in onCreate and the grid is built in onViewCreated. There, the view model's layers,
 * loading flag, error text, dismiss flag and toast text are each handed to i together with the
 * view lifecycle owner and a matching handler. Layer taps and toggles from LayersAdapter go back
 * to the view model, and retry asks it to load again.
 */
package ir.obredex.presentation.layers;

import base.BaseBottomSheetFragment;

import layer.LayerListItem;
import layer.SelectableLayerItem;
import layer.ToggleableLayerItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import ir.obredex.R;
import ir.obredex.boom.util.RtlGridLayoutManager;

import java.util.List;

import toast.ToastHelper;

public class DynamicLayersBottomSheetDialog extends BaseBottomSheetFragment
  implements LayersAdapter.Listener {

  @BindView(R.id.rvLayers)
  RecyclerView rvLayers;
  @BindView(R.id.llError)
  View llError;
  @BindView(R.id.btnTryAgain)
  MaterialButton btnTryAgain;
  @BindView(R.id.tvError)
  TextView tvError;
  @BindView(R.id.pbLoading)
  View pbLoading;

  GridLayoutManager layoutManager;

  LayersAdapter layersAdapter;

  ViewModelProvider.Factory viewModelFactory;
  Unbinder unbinder;
  private LayersViewModel viewModel;

  public DynamicLayersBottomSheetDialog() {
  }

  /**
   * A true value closes the sheet, and false leaves it open.
   */
  private void onLoadingDismissed(Boolean shouldDismiss) {
    if (shouldDismiss) {
      dismiss();
    }
  }

  public static DynamicLayersBottomSheetDialog newInstance() {
    return new DynamicLayersBottomSheetDialog();
  }

  private void showLayers(List<LayerListItem> layers) {
    // A new list hides any earlier error. Only showError shows the error block again.
    llError.setVisibility(View.GONE);
    layersAdapter.submitList(layers);
  }

  private void showError(String errorMsg) {
    // The adapter's list is not cleared here, so layers submitted earlier stay in it.
    llError.setVisibility(View.VISIBLE);
    tvError.setText(errorMsg);
  }

  private void setLoading(Boolean isLoading) {
    pbLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }

  private void showToast(String toastMsg) {
    ToastHelper.show(requireContext(), toastMsg);
  }

  @Override
  public void onLayerSelected(SelectableLayerItem layer) {
    viewModel.selectLayer(layer);
  }

  @OnClick(R.id.ivClose)
  void onCloseClicked() {
    T();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fetching the view model here makes it available before onViewCreated and the click handlers
    // use it. viewModelFactory must be set before this method runs.
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(LayersViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_dynamic_layers, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    // The adapter has to be detached before unbind, because unbind sets rvLayers to null.
    rvLayers.setAdapter(null);
    unbinder.unbind();
    super.onDestroyView();
  }

  @OnClick(R.id.btnTryAgain)
  void onTryAgainClicked() {
    viewModel.loadLayers();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    layersAdapter = new LayersAdapter();
    layersAdapter.setListener(this);
    rvLayers.setAdapter(layersAdapter);
    // Each row has six spans, and the lookup below gives each item a share of them. For example,
    // an item with span size 2 takes a third of the row, and one with span size 6 fills it.
    layoutManager = new RtlGridLayoutManager(getContext(), 6);
    rvLayers.setLayoutManager(layoutManager);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int i) {
        return layersAdapter.getSpanSize(i);
      }
    });
    viewModel.loadLayers();
    viewModel.getLayers()
        .i(getViewLifecycleOwner(), this::showLayers);
    viewModel.getLoading()
        .i(getViewLifecycleOwner(), this::setLoading);
    viewModel.getErrorMessage()
        .i(getViewLifecycleOwner(), this::showError);
    viewModel.getDismiss()
        .i(getViewLifecycleOwner(), this::onLoadingDismissed);
    viewModel.getToastMessage()
        .i(getViewLifecycleOwner(), this::showToast);
  }

  @Override
  public void onLayerToggled(ToggleableLayerItem layer) {
    viewModel.toggleLayer(layer);
  }
}
