/*
 * Connects PoiDetailsFragment's view fields and click handlers to the inflated layout, one
 * instance per bind call. The constructor looks up each view by id, assigns the fragment's fields,
 * and installs debouncing click listeners that call the fragment's handler methods. It keeps its
 * own references to the six clickable views so that unbind can detach their listeners after
 * nulling the fragment's fields. unbind may run only once.
 */
package ir.obredex.presentation.poi;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import ir.obredex.R;
import ir.obredex.presentation.widgets.RateVisualView;

public class PoiDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private PoiDetailsFragment target;

  /**
   * Clickable views are kept here because four of them (back, toolbar back, route, share) have no
   * field on the fragment, so unbind could not reach them otherwise.
   */
  private View viewRoute;

  private View viewCall;

  private View viewSavePoi;

  private View viewBack;

  private View viewSharePoi;

  private View viewToolbarBack;

  public PoiDetailsFragment_ViewBinding(final PoiDetailsFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener, or a listener
    // alone.
    View view;
    // Lookup fails if the id is missing or the view has another type; the quoted description names
    // the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvRows = Utils.findRequiredViewAsType(source, R.id.rv_rows, "field 'rvRows'", RecyclerView.class);
    target.rvImagesPager =
        Utils.findRequiredViewAsType(source, R.id.rv_images_pager, "field 'rvImagesPager'", RecyclerView.class);
    target.flRate = Utils.findRequiredViewAsType(source, R.id.fl_rate, "field 'flRate'", FrameLayout.class);
    target.rateVisualView =
        Utils.findRequiredViewAsType(source, R.id.visual_rate_view, "field 'rateVisualView'", RateVisualView.class);
    target.flEtaDistance =
        Utils.findRequiredViewAsType(source, R.id.fl_eta_distance, "field 'flEtaDistance'", FrameLayout.class);
    target.tvEta = Utils.findRequiredViewAsType(source, R.id.tv_eta, "field 'tvEta'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAddToFav = Utils.findRequiredViewAsType(source, R.id.tv_add_to_fav, "field 'tvAddToFav'", TextView.class);
    target.ivSavePoi = Utils.findRequiredViewAsType(source, R.id.iv_save_poi, "field 'ivSavePoi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_save_poi, "field 'llSavePoi' and method 'onAddToFavClicked'");
    target.llSavePoi = view;
    viewSavePoi = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddToFavClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.appBarLayout =
        Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout =
        Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'",
            CollapsingToolbarLayout.class);
    // Bound as a plain View, so no type check is made for the toolbar.
    target.toolbar = Utils.findRequiredView(source, R.id.view_toolbar, "field 'toolbar'");
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onCallClicked'");
    target.btnCall = view;
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCallClicked();
      }
    });
    target.tvBtnRoute = Utils.findRequiredViewAsType(source, R.id.tv_btn_route, "field 'tvBtnRoute'", TextView.class);
    target.flPagerIndicator = Utils.findRequiredView(source, R.id.fl_pager_indicator, "field 'flPagerIndicator'");
    target.pagerIndicator =
        Utils.findRequiredViewAsType(source, R.id.poi_pager_indicator, "field 'pagerIndicator'", IndefinitePagerIndicator.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // iv_back has no fragment field; viewBack is its only reference, needed later to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onToolbarBackClicked'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onToolbarBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_route, "method 'onRouteClicked'");
    viewRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRouteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_poi, "method 'onShareClicked'");
    viewSharePoi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  /**
   * The target is read and nulled first, so a second call finds null and throws. The fragment's
   * view fields are then cleared so it keeps no views after its view is destroyed.
   */
  @Override public void unbind() {
    PoiDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCategory = null;
    target.tvAddress = null;
    target.rvRows = null;
    target.rvImagesPager = null;
    target.flRate = null;
    target.rateVisualView = null;
    target.flEtaDistance = null;
    target.tvEta = null;
    target.tvDistance = null;
    target.tvAddToFav = null;
    target.ivSavePoi = null;
    target.llSavePoi = null;
    target.scrollView = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.btnCall = null;
    target.tvBtnRoute = null;
    target.flPagerIndicator = null;
    target.pagerIndicator = null;
    target.pbLoading = null;

    // The anonymous listeners capture the fragment, so removing them drops the views' references
    // to it.
    viewSavePoi.setOnClickListener(null);
    viewSavePoi = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewRoute.setOnClickListener(null);
    viewRoute = null;
    viewSharePoi.setOnClickListener(null);
    viewSharePoi = null;
  }
}
