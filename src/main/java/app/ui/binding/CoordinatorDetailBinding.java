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

/**
 * Binding for coordinatorDetail. The root and the content field hold the same CoordinatorLayout
 * object.
 */
public final class CoordinatorDetailBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final MaterialButton button;

  public final CoordinatorLayout content;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final FrameLayout container;

  public final LoadingErrorStateView stateView;

  public final ProgressBar progress;

  public final TabLayout tabs;

  public final AppToolbar toolbar;

  public final ReviewsDetailOverview overview;

  public final RecyclerView list;

  public final View divider;

  private CoordinatorDetailBinding(CoordinatorLayout rootView,
      AppBarLayout appBar, MaterialButton button,
      CoordinatorLayout content, CollapsingToolbarLayout collapsingToolbar,
      FrameLayout container, LoadingErrorStateView stateView,
      ProgressBar progress, TabLayout tabs, AppToolbar toolbar,
      ReviewsDetailOverview overview, RecyclerView list, View divider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.content = content;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.stateView = stateView;
    this.progress = progress;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.overview = overview;
    this.list = list;
    this.divider = divider;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.coordinatorDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven views are looked up. content alone comes from rootView itself, so it adds no missing-id
   * case.
   */
  public static CoordinatorDetailBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = ResourceIds.detailAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.detailButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups. A root of another type throws
      // ClassCastException here, even if later ids are also missing.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = ResourceIds.detailCollapsingToolbar;
      // appBar, collapsingToolbar and toolbar are each found independently below rootView. No
      // nesting between them is checked.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIds.detailContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.detailStateView;
      LoadingErrorStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ResourceIds.detailProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.detailTabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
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
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.detailDivider;
      // divider is typed as View, so any view class with this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object and cannot fail once that one has
      // passed.
      return new CoordinatorDetailBinding((CoordinatorLayout) rootView, appBar, button, content,
          collapsingToolbar, container, stateView, progress, tabs, toolbar, overview, list, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
