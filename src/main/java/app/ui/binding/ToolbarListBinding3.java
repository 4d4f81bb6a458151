/*
 * Binds the toolbar_list layout: a ConstraintLayout screen with a toolbar, a progress bar, a list
 * and a message text. Both inflate overloads end in bind. bind resolves toolbar, progress,
 * item_list and message in that order. The first absent id is reported by resource name in a
 * NullPointerException. After that the root is cast and passed with the children to the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class ToolbarListBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Bound to the progress id.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView list;

  /**
   * Bound to the message id.
   */
  @NonNull
  public final TextView tvEmpty;

  private ToolbarListBinding3(@NonNull ConstraintLayout rootView, @NonNull AppToolbar toolbar,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView list, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pbLoading = pbLoading;
    this.list = list;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the explicit addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(LayoutRes.toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout holding all four ids. A missing view ends the
   * search at that lookup.
   */
  @NonNull
  public static ToolbarListBinding3 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.progress;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ResourceIds.item_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.message;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root of the wrong type therefore
      // fails here with ClassCastException.
      return new ToolbarListBinding3((ConstraintLayout) rootView, toolbar, pbLoading, list, tvEmpty);
    }
    // For example, if item_list is missing, id is ResourceIds.item_list and message is never
    // looked up. The exception text is the prefix followed by item_list's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
