/*
 * Binds a CoordinatorLayout-rooted screen into typed fields: an app bar, a collapsing toolbar, a
 * tab layout, a RecyclerView, a ProgressBar, a state view, a toolbar and a button. inflate creates
 * the root detached, adds it to the parent only on request, then passes it to bind. bind resolves
 * eleven child views in a fixed order and throws naming the first one absent. The content field is
 * never looked up: bind reuses the root itself, so content and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.review.ReviewsDetailOverview;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class CoordinatorDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance stored in content.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MaterialButton btnSubmitComment;

  /**
   * Not a child view. bind assigns the cast root here, so it always equals rootView.
   */
  public final CoordinatorLayout content;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * FrameLayout found by detailContainer. It is a separate view from the one bound to overview,
   * which is found by detailOverview.
   */
  public final FrameLayout frameReviewsOverview;

  public final LoadingErrorStateView stateView;

  public final ProgressBar pbPagination;

  public final TabLayout reviewTabLayout;

  public final AppToolbar toolbar;

  public final ReviewsDetailOverview overview;

  public final RecyclerView rvComments;

  /**
   * Typed as a plain View, so any kind of view carrying detailDivider satisfies the lookup. It is
   * the last id checked.
   */
  public final View tabBarShadow;

  private CoordinatorDetailBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, MaterialButton btnSubmitComment,
      CoordinatorLayout content, CollapsingToolbarLayout collapsingToolbar,
      FrameLayout frameReviewsOverview, LoadingErrorStateView stateView,
      ProgressBar pbPagination, TabLayout reviewTabLayout, AppToolbar toolbar,
      ReviewsDetailOverview overview, RecyclerView rvComments, View tabBarShadow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSubmitComment = btnSubmitComment;
    this.content = content;
    this.collapsingToolbar = collapsingToolbar;
    this.frameReviewsOverview = frameReviewsOverview;
    this.stateView = stateView;
    this.pbPagination = pbPagination;
    this.reviewTabLayout = reviewTabLayout;
    this.toolbar = toolbar;
    this.overview = overview;
    this.rvComments = rvComments;
    this.tabBarShadow = tabBarShadow;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind always gets the layout root rather
    // than the parent. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutRes.coordinatorDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorDetailBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first null. If both the collapsing toolbar and the tabs were missing,
    // the collapsing toolbar id would be reported, since it is checked third.
    missingId: {
      id = ResourceIds.detailAppBar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ResourceIds.detailButton;
      MaterialButton btnSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitComment == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A missing app bar or button is therefore reported
      // before a wrong root type. A root that is not a CoordinatorLayout throws ClassCastException
      // only once those two views are found.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = ResourceIds.detailCollapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIds.detailContainer;
      FrameLayout frameReviewsOverview = ViewBindings.findChildViewById(rootView, id);
      if (frameReviewsOverview == null) {
        break missingId;
      }

      id = ResourceIds.detailStateView;
      LoadingErrorStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ResourceIds.detailProgress;
      ProgressBar pbPagination = ViewBindings.findChildViewById(rootView, id);
      if (pbPagination == null) {
        break missingId;
      }

      id = ResourceIds.detailTabs;
      TabLayout reviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewTabLayout == null) {
        break missingId;
      }

      id = ResourceIds.detailToolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.detailOverview;
      ReviewsDetailOverview overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = ResourceIds.detailList;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = ResourceIds.detailDivider;
      View tabBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadow == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. This second cast cannot fail, because the
      // same cast already succeeded for content.
      return new CoordinatorDetailBinding((CoordinatorLayout) rootView, appBarLayout, btnSubmitComment, content,
          collapsingToolbar, frameReviewsOverview, stateView, pbPagination, reviewTabLayout, toolbar, overview, rvComments, tabBarShadow);
    }
    // id still holds the id of the view that broke out of the block. Its resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
