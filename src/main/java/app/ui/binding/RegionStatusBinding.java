/*
 * Binds the region_status layout, whose root is a RegionStatusView that holds a second
 * RegionStatusView under the ID regionStatusView. inflate forwards the inflated root to bind,
 * which requires that nested view and then keeps both references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;
import ir.obredex.presentation.discover.explore.statusview.RegionStatusView;

public final class RegionStatusBinding implements ViewBinding {

  @NonNull
  private final RegionStatusView rootView;

  @NonNull
  public final RegionStatusView regionStatusView;

  private RegionStatusBinding(@NonNull RegionStatusView rootView, @NonNull RegionStatusView regionStatusView) {
    this.rootView = rootView;
    this.regionStatusView = regionStatusView;
  }

  @Override
  @NonNull
  public RegionStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.region_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.regionStatusView;
      // findChildViewById looks only among the root's descendants, so the root's own ID cannot
      // satisfy this lookup; the nested view must exist or bind throws.
      RegionStatusView regionStatusView = ViewBindings.findChildViewById(rootView, id);
      if (regionStatusView == null) {
        break missingId;
      }

      // The root is cast to RegionStatusView, so binding a tree with another root type throws
      // ClassCastException.
      return new RegionStatusBinding((RegionStatusView) rootView, regionStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
