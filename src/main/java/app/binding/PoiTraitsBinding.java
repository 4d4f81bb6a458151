/*
 * Inflates or wraps the poi_traits layout and binds its single required RecyclerView under a
 * LinearLayout root. The inflate overloads hand the view to bind, which returns a binding only if
 * the list is found and otherwise throws with the missing ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class PoiTraitsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants; the caller still supplies its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvTraits;

  private PoiTraitsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTraits) {
    this.rootView = rootView;
    this.rvTraits = rvTraits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiTraitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries only layout params from its own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiTraitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_traits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiTraitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, id is always R.id.rvTraits if the block is left early.
      id = R.id.rvTraits;
      RecyclerView rvTraits = ViewBindings.findChildViewById(rootView, id);
      if (rvTraits == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new PoiTraitsBinding((LinearLayout) rootView, rvTraits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
