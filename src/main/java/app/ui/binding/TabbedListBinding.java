/*
 * Maps an already built view tree with a ConstraintLayout root onto typed fields for a button, tab
 * layout, progress bar, loading-error view, list, title and three plain views. Only bind is
 * provided, so the caller inflates the layout elsewhere and passes its root. bind resolves ten
 * children in a fixed order, also takes the root itself as contentLayout, and constructs the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.res.R;
import ir.obredex.presentation.LoadingErrorView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabbedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar pbDetailsLoading;

  @NonNull
  public final RecyclerView rvPoiViews;

  @NonNull
  public final TabLayout fixedTabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LoadingErrorView previewLoadingErrorView;

  @NonNull
  public final View handleStart;

  @NonNull
  public final View handleEnd;

  @NonNull
  public final View footerView;

  private TabbedListBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull FrameLayout container, @NonNull ProgressBar pbDetailsLoading,
      @NonNull RecyclerView rvPoiViews, @NonNull TabLayout fixedTabLayout,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout contentLayout,
      @NonNull LoadingErrorView previewLoadingErrorView, @NonNull View handleStart,
      @NonNull View handleEnd, @NonNull View footerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.pbDetailsLoading = pbDetailsLoading;
    this.rvPoiViews = rvPoiViews;
    this.fixedTabLayout = fixedTabLayout;
    this.tvTitle = tvTitle;
    this.contentLayout = contentLayout;
    this.previewLoadingErrorView = previewLoadingErrorView;
    this.handleStart = handleStart;
    this.handleEnd = handleEnd;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedListBinding bind(@NonNull View rootView) {
    // Resolve each required child view in order; the first one missing is reported below.
    int id;
    missingId: {
      // backButton is taken from the secondary_button id, the same id ButtonPanelBinding3 uses.
      // Each binding looks only under the root it receives, so the shared id does not make them
      // find each other's views.
      id = R.id.secondary_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout fixedTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedTabLayout == null) {
        break missingId;
      }

      // handleStart and handleEnd read the header_view and content_view ids. When editing the
      // layout, follow these ids rather than the field names.
      id = R.id.header_view;
      View handleStart = ViewBindings.findChildViewById(rootView, id);
      if (handleStart == null) {
        break missingId;
      }

      id = R.id.content_view;
      View handleEnd = ViewBindings.findChildViewById(rootView, id);
      if (handleEnd == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.list_progress_bar;
      ProgressBar pbDetailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbDetailsLoading == null) {
        break missingId;
      }

      // id moves to loading_error_view before the root is cast. contentLayout is the root itself
      // rather than a child, so it and getRoot return the same object. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than producing the missing-view
      // message.
      id = R.id.loading_error_view;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      LoadingErrorView previewLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (previewLoadingErrorView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView rvPoiViews = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiViews == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point. The constructor receives the root twice, as
      // rootView and as contentLayout.
      return new TabbedListBinding((ConstraintLayout) rootView, backButton, container, pbDetailsLoading,
          rvPoiViews, fixedTabLayout, tvTitle, contentLayout, previewLoadingErrorView, handleStart,
          handleEnd, footerView);
    }
    // For example, if list_title alone is missing, every earlier check passes, id ends at
    // list_title, and the message ends with a name of the form package:id/list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
