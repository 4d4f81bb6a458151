/*
 * Binds a ConstraintLayout root holding an AppToolbar, a content view, a BoomLoadingErrorView and
 * a RecyclerView, from an existing view through bind or from a fresh inflation through inflate.
 * bind checks the four children in the order toolbar, content, error view, list and throws a
 * NullPointerException naming the first id it cannot find, so a binding is only returned with all
 * four present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.error.BoomLoadingErrorView;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ToolbarErrorListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Typed as a plain View, so the layout may use any view type for this id and callers must cast
   * to reach anything more specific.
   */
  @NonNull
  public final View content;

  @NonNull
  public final BoomLoadingErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  private ToolbarErrorListBinding2(@NonNull ConstraintLayout root,
      @NonNull AppToolbar toolbar, @NonNull View content,
      @NonNull BoomLoadingErrorView errorView, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.toolbar = toolbar;
    this.content = content;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarErrorListBinding2 bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, break leaves the block with id still set to that child, so for a
    // layout missing both errorView and recyclerView the message names the error view.
    missingId: {
      id = ResourceIds.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.errorView;
      BoomLoadingErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ToolbarErrorListBinding2((ConstraintLayout) rootView, toolbar, content, errorView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarErrorListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only when asked, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(LayoutRes.toolbarErrorList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
