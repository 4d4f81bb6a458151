/*
 * Binds a linear layout and a progress bar that are inflated straight into a parent the caller
 * supplies, so the binding's root is that parent rather than a view of its own. inflate requires a
 * parent and binds against it afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class IncludedProgressBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  private IncludedProgressBinding(@NonNull View root, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IncludedProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message parent,
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind then
    // searches from parent.
    inflater.inflate(LayoutRes.includedProgress, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludedProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.container;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is stored as it is, with no cast, so any View type works as the root.
      return new IncludedProgressBinding(rootView, linearLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
