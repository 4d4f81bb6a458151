/*
 * Wraps an already inflated ConstraintLayout holding an AppToolbar, a BoomLoadingErrorView, a
 * ProgressBar and two RecyclerViews. With no inflate helper here, callers inflate the layout
 * themselves and hand the view to bind, which returns a binding only when all five children are
 * found and otherwise throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.error.BoomLoadingErrorView;
import app.res.ResourceIds;

public final class ToolbarLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final BoomLoadingErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView secondList;

  private ToolbarLoadingBinding(@NonNull ConstraintLayout root, @NonNull AppToolbar toolbar,
      @NonNull BoomLoadingErrorView errorView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView list, @NonNull RecyclerView secondList) {
    this.root = root;
    this.toolbar = toolbar;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.list = list;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar field is filled from the secondaryToolbar id, not the toolbar id that
      // ToolbarErrorListBinding2 uses, so a layout must carry this id for the binding to succeed.
      id = ResourceIds.secondaryToolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.errorView;
      BoomLoadingErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ResourceIds.loadingProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The two lists come from separate ids, loadingList for list and secondList for secondList,
      // checked in that order after the progress bar.
      id = ResourceIds.loadingList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.secondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only after
      // every child was found.
      return new ToolbarLoadingBinding((ConstraintLayout) rootView, toolbar, errorView, progressBar,
          list, secondList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
