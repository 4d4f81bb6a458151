/*
 * Shows a place's detail screen: name, category, address, rating, ETA and distance, an image
 * pager, a list of rows, and actions for calling, routing, sharing, saving as favorite and
 * reporting. onCreateView inflates and binds the layout. onViewCreated then gets the
 * activity-scoped PoiDetailsViewModel and HomeViewModel from the injected factory, forwards
 * permission and location-settings requests to the home view model, and wires observers in
 * setupViews. Data flows one way: the view model's streams drive the render methods, and clicks
 * and dialog results go back only as view model calls. The injected factory, Picasso and images
 * adapter are used in onViewCreated, so they must be injected before it runs.
 */
package ir.obredex.presentation.poi;

import android.animation.Animator;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.squareup.picasso.Picasso;

import ir.obredex.R;
import ir.obredex.utils.ExternalAppLauncher;
import ir.obredex.utils.ImagesPagerSnapHelper;
import ir.obredex.domain.entity.poi.PoiDetailsEntity;
import ir.obredex.domain.entity.poi.PoiRowEntity;
import app.history2.BaseFragment;
import ir.obredex.presentation.alert.AlertDialogBuilder;
import ir.obredex.presentation.favorite.FavoriteListener;
import ir.obredex.presentation.favorite.FavoriteManager;
import ir.obredex.presentation.poi.model.EtaDistance;
import ir.obredex.presentation.poi.adapter.PoiImagesAdapter;
import ir.obredex.presentation.poi.adapter.PoiRowsAdapter;
import ir.obredex.presentation.poi.report.PoiReportDialog;
import ir.obredex.presentation.routing.HomeViewModel;
import ir.obredex.presentation.widgets.RateVisualView;
import ir.weldazo.PolylineDecoder;

import java.util.List;

import javax.inject.Inject;

public class PoiDetailsFragment extends BaseFragment implements FavoriteListener {

  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_category) TextView tvCategory;
  @BindView(R.id.tv_address) TextView tvAddress;
  @BindView(R.id.rv_rows) RecyclerView rvRows;
  @BindView(R.id.rv_images_pager) RecyclerView rvImagesPager;
  /**
   * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
   * fields are valid only between those two calls.
   */
  Unbinder unbinder;

  @Inject androidx.lifecycle.ViewModelProvider.Factory viewModelFactory;
  @Inject Picasso picasso;

  @BindView(R.id.fl_rate) FrameLayout flRate;
  @BindView(R.id.visual_rate_view) RateVisualView rateVisualView;
  @BindView(R.id.fl_eta_distance) FrameLayout flEtaDistance;
  @BindView(R.id.tv_eta) TextView tvEta;
  @BindView(R.id.tv_distance) TextView tvDistance;
  @BindView(R.id.tv_add_to_fav) TextView tvAddToFav;
  @BindView(R.id.iv_save_poi) ImageView ivSavePoi;
  @BindView(R.id.ll_save_poi) View llSavePoi;
  @BindView(R.id.scroll_view) NestedScrollView scrollView;
  @BindView(R.id.appbar_layout) AppBarLayout appBarLayout;
  @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.view_toolbar) View toolbar;
  @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;
  @BindView(R.id.btn_call) View btnCall;
  @BindView(R.id.tv_btn_route) TextView tvBtnRoute;
  @BindView(R.id.fl_pager_indicator) View flPagerIndicator;
  @BindView(R.id.poi_pager_indicator) IndefinitePagerIndicator pagerIndicator;
  @BindView(R.id.pb_loading) ProgressBar pbLoading;

  /**
   * Both view models are scoped to the activity, so the same instances survive recreation of this
   * fragment's view and are shared with anything else in the activity that asks for them.
   */
  PoiDetailsViewModel viewModel;
  HomeViewModel homeViewModel;
  PoiRowsAdapter adapter;
  @Inject PoiImagesAdapter imagesAdapter;
  ImagesPagerSnapHelper pagerSnapHelper;
  /**
   * Created lazily on the first menuAction value and reused after that.
   */
  private FavoriteManager favoriteManager;

  public static PoiDetailsFragment newInstance() {
    PoiDetailsFragment fragment = new PoiDetailsFragment();
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_poi_details_layout, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(PoiDetailsViewModel.class);
    // reload runs every time the view is created, not only when the view model is first made.
    viewModel.reload();
    homeViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(HomeViewModel.class);
    // Each request is relayed into the home view model through a, tied to the view lifecycle so
    // relaying stops when the view is destroyed.
    viewModel.permissionRequest.a(getViewLifecycleOwner(), homeViewModel.permissionRequest::call);
    viewModel.locationSettingsRequest.a(getViewLifecycleOwner(), homeViewModel.gpsRequest::call);
    setupViews();
  }

  private void setupViews() {
    adapter = new PoiRowsAdapter(this::onRowClicked, picasso);
    rvRows.setAdapter(adapter);
    rvRows.setLayoutManager(new LinearLayoutManager(getContext()));
    // Every observer uses the view lifecycle owner. That way a recreated view does not stack
    // duplicate observers, and none fires after unbind has cleared the view fields.
    viewModel.poiDetails.observe(getViewLifecycleOwner(), this::renderDetails);
    viewModel.previewImages.observe(getViewLifecycleOwner(), this::showImages);
    viewModel.showReport.observe(getViewLifecycleOwner(), this::showReportDialog);
    viewModel.editRequest.a(getViewLifecycleOwner(), this::showEnterFieldDialog);
    viewModel.openLink.observe(getViewLifecycleOwner(), this::openRouteApp);
    viewModel.navigationInfo.a(getViewLifecycleOwner(), this::showEtaDistance);
    viewModel.callNumber.observe(getViewLifecycleOwner(), this::openLocationApp);
    viewModel.copyText.observe(getViewLifecycleOwner(), this::dialPhone);
    viewModel.locationLabel.observe(getViewLifecycleOwner(), this::showRouteLabel);
    viewModel.loadingState.observe(getViewLifecycleOwner(), this::showLoading);
    viewModel.shareIntent.observe(getViewLifecycleOwner(), this::launchIntent);
    viewModel.favorite.observe(getViewLifecycleOwner(), this::updateFavoriteState);
    viewModel.menuAction.observe(getViewLifecycleOwner(), this::showFavoriteDialog);

    rvImagesPager.setLayoutManager(
        new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    pagerSnapHelper = new ImagesPagerSnapHelper();
    pagerSnapHelper.attachToRecyclerView(rvImagesPager);
    // The indicator attaches to the same RecyclerView as the snap helper, so it follows the
    // pager's scroll position.
    pagerIndicator.attachToRecyclerView(rvImagesPager);
    rvImagesPager.setAdapter(imagesAdapter);
    imagesAdapter.setOnImageClickListener(this::onImageSelected);
    // With nested scrolling off, the rows list does not scroll on its own; the enclosing
    // NestedScrollView scrolls it along with the rest of the page.
    ViewCompat.setNestedScrollingEnabled(rvRows, false);

    // The cast fixes which listener type the method reference implements for a.
    appBarLayout.a((AppBarLayout.c) this::onAppBarOffsetChanged);
  }

  /**
   * For example, with a count of 5, positions 0 to 3 pass their row item to the view model,
   * position 4 opens the report, and any other position is ignored.
   */
  private void onRowClicked(int position) {
    // the last row is the report entry
    if (position < adapter.getCount() - 1) {
      viewModel.onRowClicked(adapter.getItem(position));
    } else if (position == adapter.getCount() - 1) {
      viewModel.onReportClicked();
    }

  }


  private void onImageSelected(int position) {
    viewModel.selectImage(position);
  }

  /**
   * The offset grows more negative as the bar collapses. With a height of 300, an offset of -300
   * fades the toolbar in, while -120 fades it out.
   */
  private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    if (Math.abs(verticalOffset) >= appBarLayout.getHeight()) {
      toolbar.animate().alpha(1);
    } else {
      toolbar.animate().alpha(0).setListener(new Animator.AnimatorListener() {
        @Override public void onAnimationStart(Animator animation) {

        }

        @Override public void onAnimationEnd(Animator animation) {

        }

        @Override public void onAnimationCancel(Animator animation) {

        }

        @Override public void onAnimationRepeat(Animator animation) {

        }
      });
    }
  }

  private void dialPhone(String label) {
    ExternalAppLauncher.dial(getActivity(), label);
  }

  private void showRouteLabel(PoiDetailsViewModel.ActionLabel label) {
    tvBtnRoute.setText(getString(label.getLabelRes()));
  }

  private void openRouteApp(String routeText) {
    PolylineDecoder.openRouteApp(getActivity(), routeText);
  }

  /**
   * Submit dismisses the dialog and then saves the typed value for this row; skip only dismisses
   * it. The title is formatted with the row's own title.
   */
  private void showEnterFieldDialog(PoiRowEntity row) {
    new AlertDialogBuilder(getActivity()).setPositiveButton(R.string.submit,
        (AlertDialogBuilder.InputListener) (dialog, value) -> onFieldSubmitted(row, dialog, value))
        .setNegativeButton(R.string.btn_skip, (dialog, which) -> onFieldSkipped(dialog, which))
        .setTitle(getString(R.string.enter_field_title, row.getTitle()))
        .setDimAmount(0.5f)
        .show();
  }

  private void onFieldSubmitted(PoiRowEntity row, DialogInterface dialogInterface, String value) {
    dialogInterface.dismiss();
    viewModel.saveRowValue(row, value);
  }

  private static void onFieldSkipped(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }

  /**
   * A null value is ignored. A null row list keeps the previous rows. The call button is shown
   * only when the phone number has non-whitespace text. Missing texts are set to an empty string
   * so values from a previously shown place do not linger.
   */
  private void renderDetails(PoiDetailsEntity details) {
    if (details == null) return;
    if (details.getPoiRowEntities() != null) {
      adapter.setRows(details.getPoiRowEntities());
    }
    if (details.getRateMeta() != null) {
      flRate.setVisibility(View.VISIBLE);
      rateVisualView.setRate(details.getRateMeta(), 2);
    } else {
      flRate.setVisibility(View.GONE);
    }

    if (details.getPhone() != null && !TextUtils.isEmpty(details.getPhone().trim())) {
      btnCall.setVisibility(View.VISIBLE);
    } else {
      btnCall.setVisibility(View.GONE);
    }

    if (details.getName() != null) {
      tvName.setText(details.getName());
    } else {
      tvName.setText("");
    }
    if (details.getCategory() != null) {
      tvCategory.setText(details.getCategory());
    } else {
      tvCategory.setText("");
    }
    if (details.getAddress() != null) {
      tvAddress.setText(details.getAddress());
    } else {
      tvAddress.setText("");
    }
    if (details.getName() != null) {
      tvToolbarTitle.setText(details.getName());
    } else {
      tvToolbarTitle.setText("");
    }
  }

  /**
   * Expects a non-null list. The indicator is hidden only for exactly one image, so an empty list
   * still shows it.
   */
  private void showImages(List<String> images) {
    imagesAdapter.setImages(images);
    if (images.size() == 1) {
      flPagerIndicator.setVisibility(View.GONE);
    } else {
      flPagerIndicator.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Hidden when the value is null or both trimmed strings are empty. It is shown if either has
   * text: for example, eta "5 min" with distance " " shows the block with a blank distance. Both
   * getters must return non-null when etaDistance is set, or trim throws.
   */
  private void showEtaDistance(EtaDistance etaDistance) {
    if (etaDistance == null || (TextUtils.isEmpty(etaDistance.getDistance().trim())
        && TextUtils.isEmpty(etaDistance.getEta().trim()))) {
      flEtaDistance.setVisibility(View.GONE);
    } else {
      tvEta.setText(etaDistance.getEta());
      tvDistance.setText(etaDistance.getDistance());
      flEtaDistance.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Unboxes the flag, so a null value would throw; false does nothing. The dialog goes on the
   * child fragment manager under its class name as tag.
   */
  private void showReportDialog(Boolean shouldOpen) {
    if (shouldOpen) {
      PoiReportDialog.newInstance().show(getChildFragmentManager(), "PoiReportDialog");
    }
  }

  private void openLocationApp(String uri) {
    PolylineDecoder.openLocationApp(getActivity(), uri);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Runs after super. After this the bound view fields are null, so no view access may follow.
    unbinder.unbind();
  }

  /**
   * Unboxes the flag, so the stream must not post null.
   */
  private void showLoading(Boolean isLoading) {
    pbLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }

  /**
   * The save row is made visible only once a favorite state has arrived, whichever state it is.
   */
  private void updateFavoriteState(boolean fav) {
    if (fav) {
      tvAddToFav.setText(getContext().getString(R.string.poi_saved));
      ivSavePoi.setImageResource(R.drawable.ic_fav_orange);
    } else {
      tvAddToFav.setText(getContext().getString(R.string.save_poi));
      ivSavePoi.setImageResource(R.drawable.ic_fav_empty_orange);
    }
    llSavePoi.setVisibility(View.VISIBLE);
  }

  private void launchIntent(Intent intent) {
    startActivity(intent);
  }

  /**
   * The host activity must be an AppCompatActivity for the cast. The pair's first and second
   * values are passed straight to the manager, which reports back through the FavoriteListener
   * methods below.
   */
  private void showFavoriteDialog(Pair<Integer, String> pairs) {
    if (favoriteManager == null) {
      favoriteManager = new FavoriteManager((androidx.appcompat.app.AppCompatActivity) getActivity(), this);
    }
    favoriteManager.show(pairs.first, pairs.second);
  }

  @Override public void onFavoriteDismissed() {

  }

  @Override public void onFavoriteSelected(String title, Integer id) {
    viewModel.saveFavorite(title, id);
  }

  /**
   * These click handlers are wired by PoiDetailsFragment_ViewBinding to iv_back, iv_toolbar_back,
   * btn_route, btn_call, ll_save_poi and ll_share_poi respectively, and each only forwards to the
   * view model.
   */
  @OnClick void onBackPressed() {
    viewModel.reloadPoi();
  }

  @OnClick void onToolbarBackClicked() {
    viewModel.retry();
  }

  @OnClick void onRouteClicked() {
    viewModel.requestRoute();
  }

  @OnClick void onCallClicked() {
    viewModel.onCallClicked();
  }

  @OnClick void onAddToFavClicked() {
    viewModel.onFavoriteClicked();
  }

  @OnClick void onShareClicked() {
    viewModel.onShareClicked();
  }
}
