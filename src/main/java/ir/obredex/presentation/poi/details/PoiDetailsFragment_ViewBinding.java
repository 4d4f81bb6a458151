/*
 * Connects a PoiDetailsFragment to its inflated layout: the constructor looks up each view by
 * resource id, stores it in the fragment's fields, and attaches click listeners that forward to
 * the fragment's handler methods. Each view that gets a listener is also kept in a private field
 * here. Some of these views, such as the back buttons, have no field on the fragment, and unbind
 * needs all of them to detach the listeners. unbind clears every field the constructor set on the
 * fragment and removes every listener; a second call throws.
 */
package ir.obredex.presentation.poi.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import ir.obredex.R;
import ir.obredex.presentation.widgets.RateVisualView;

/**
 * Implements ButterKnife's Unbinder, so the object returned from binding exposes unbind() to
 * release the references set up in the constructor.
 */
public class PoiDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PoiDetailsFragment target;

  /**
   * Views that receive click listeners are kept in these fields only so unbind can remove the
   * listeners later.
   */
  private View viewSavePoi;

  private View viewCall;

  private View viewBack;

  private View viewToolbarBack;

  private View viewAddComment;

  private View viewRoute;

  private View viewSharePoi;

  private View viewSeeAllComments;

  /**
   * Each findRequiredView* call throws if the id is absent from source, and the quoted text names
   * the field or method in the error. findRequiredViewAsType also checks the view's class. target
   * is final because the anonymous listeners below capture it.
   */
  public PoiDetailsFragment_ViewBinding(final PoiDetailsFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that is both stored and given a listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvRows = Utils.findRequiredViewAsType(source, R.id.rv_rows, "field 'rvRows'", RecyclerView.class);
    target.rvImagesPager = Utils.findRequiredViewAsType(source, R.id.rv_images_pager, "field 'rvImagesPager'", RecyclerView.class);
    target.rateVisualView = Utils.findRequiredViewAsType(source, R.id.visual_rate_view, "field 'rateVisualView'", RateVisualView.class);
    target.flEtaDistance = Utils.findRequiredViewAsType(source, R.id.fl_eta_distance, "field 'flEtaDistance'", FrameLayout.class);
    target.tvEta = Utils.findRequiredViewAsType(source, R.id.tv_eta, "field 'tvEta'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAddToFav = Utils.findRequiredViewAsType(source, R.id.tv_add_to_fav, "field 'tvAddToFav'", TextView.class);
    target.ivSavePoi = Utils.findRequiredViewAsType(source, R.id.iv_save_poi, "field 'ivSavePoi'", ImageView.class);
    // ll_save_poi serves two roles: it is the untyped field llSavePoi and it hosts the
    // add-to-favourites click handler, so it is looked up once and reused for both.
    view = Utils.findRequiredView(source, R.id.ll_save_poi, "field 'llSavePoi' and method 'onAddToFavClicked'");
    target.llSavePoi = view;
    viewSavePoi = view;
    // DebouncingOnClickListener drops further clicks that arrive before its posted reset runs on
    // the main thread, so a quick double tap reaches onAddToFavClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddToFavClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The toolbar is stored as a plain View, so no type check is done for it.
    target.toolbar = Utils.findRequiredView(source, R.id.view_toolbar, "field 'toolbar'");
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onCallClicked'");
    target.btnCall = view;
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallClicked();
      }
    });
    target.tvBtnRoute = Utils.findRequiredViewAsType(source, R.id.tv_btn_route, "field 'tvBtnRoute'", TextView.class);
    target.flPagerIndicator = Utils.findRequiredView(source, R.id.fl_pager_indicator, "field 'flPagerIndicator'");
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.poi_pager_indicator, "field 'pagerIndicator'", IndefinitePagerIndicator.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    target.myRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBarMine, "field 'myRatingBar'", RatingBar.class);
    target.tvRateDescription = Utils.findRequiredViewAsType(source, R.id.tvRateDescription, "field 'tvRateDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddComment, "field 'tvAddComment' and method 'onAddCommentClicked'");
    // castView gives the view that was already found a TextView type for the field, while the
    // untyped reference keeps carrying the listener.
    target.tvAddComment = Utils.castView(view, R.id.tvAddComment, "field 'tvAddComment'", TextView.class);
    viewAddComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCommentClicked();
      }
    });
    target.hasCommentGroup = Utils.findRequiredViewAsType(source, R.id.hasCommentsGroup, "field 'hasCommentGroup'", Group.class);
    target.hasRateGroup = Utils.findRequiredViewAsType(source, R.id.hasRateGroup, "field 'hasRateGroup'", Group.class);
    target.viewNoComments = Utils.findRequiredView(source, R.id.tvNoComments, "field 'viewNoComments'");
    target.viewRateContainer = Utils.findRequiredView(source, R.id.ll_rate, "field 'viewRateContainer'");
    target.ratingBarAverage = Utils.findRequiredViewAsType(source, R.id.ratingBarAverage, "field 'ratingBarAverage'", RatingBar.class);
    target.tvRateAverage = Utils.findRequiredViewAsType(source, R.id.tvRateAvg, "field 'tvRateAverage'", TextView.class);
    target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tvCommentsCount, "field 'tvCommentsCount'", TextView.class);
    // From here on, views are bound only for clicks. The fragment gets no field for them, so the
    // private field here is their only stored reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onToolbarBackClicked'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_route, "method 'onRouteClicked'");
    viewRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRouteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_poi, "method 'onShareClicked'");
    viewSharePoi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSeeAllComments, "method 'onShowAllCommentsClicked'");
    viewSeeAllComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowAllCommentsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local, then nulls the field before clearing, so a second unbind finds
    // null and throws instead of clearing the fields again.
    PoiDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the fragment no longer references these
    // views.
    target.tvName = null;
    target.tvCategory = null;
    target.tvAddress = null;
    target.rvRows = null;
    target.rvImagesPager = null;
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
    target.rvComments = null;
    target.myRatingBar = null;
    target.tvRateDescription = null;
    target.tvAddComment = null;
    target.hasCommentGroup = null;
    target.hasRateGroup = null;
    target.viewNoComments = null;
    target.viewRateContainer = null;
    target.ratingBarAverage = null;
    target.tvRateAverage = null;
    target.tvCommentsCount = null;

    // Each anonymous listener captures the fragment, so leaving a listener attached would keep the
    // fragment reachable from that view. These fields are non-null here because the constructor
    // either assigned all eight or threw.
    viewSavePoi.setOnClickListener(null);
    viewSavePoi = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewAddComment.setOnClickListener(null);
    viewAddComment = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewRoute.setOnClickListener(null);
    viewRoute = null;
    viewSharePoi.setOnClickListener(null);
    viewSharePoi = null;
    viewSeeAllComments.setOnClickListener(null);
    viewSeeAllComments = null;
  }
}
