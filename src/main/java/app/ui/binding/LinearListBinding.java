/*
 * Binds a LinearLayout root holding a divider view and a RecyclerView, either from an existing
 * view through bind or by inflating the layout through inflate. bind looks up the divider before
 * the list and throws a NullPointerException naming the first id it fails to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class LinearListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as a plain View, so any view type carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  private LinearListBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull RecyclerView list) {
    this.root = root;
    this.divider = divider;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.itemList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new LinearListBinding((LinearLayout) rootView, divider, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LinearListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.linearList, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; otherwise the detached view is just bound and returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
