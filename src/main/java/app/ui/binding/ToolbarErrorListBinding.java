/*
 * Binds the toolbar_error_list layout: a ConstraintLayout root holding a toolbar, a divider, a
 * loading/error view and a RecyclerView. inflate builds the tree detached, optionally adds it to
 * parent, and hands the root to bind. bind resolves the four children by ID in a fixed order and
 * throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

/** View binding for the toolbar_error_list layout. */
public final class ToolbarErrorListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppToolbar toolbar;

  /**
   * Plain View, so any view type carrying ResourceIds.divider satisfies bind.
   */
  public final View divider;

  public final BoomLoadingErrorView errorView;

  public final RecyclerView recyclerView;

  private ToolbarErrorListBinding(ConstraintLayout root, AppToolbar toolbar, View divider,
      BoomLoadingErrorView errorView, RecyclerView recyclerView) {
    this.root = root;
    this.toolbar = toolbar;
    this.divider = divider;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ToolbarErrorListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching and added by hand only on request, so bind always gets the layout
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.toolbar_error_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarErrorListBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view's ID; a missing
    // toolbar is reported ahead of any later miss.
    missingId: {
      id = ResourceIds.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Uses the same ResourceIds.loading_error_view and ResourceIds.recycler_view constants as
      // CollapsingHeaderBinding, so both layouts share these IDs.
      id = ResourceIds.loading_error_view;
      BoomLoadingErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new ToolbarErrorListBinding((ConstraintLayout) rootView, toolbar, divider, errorView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
