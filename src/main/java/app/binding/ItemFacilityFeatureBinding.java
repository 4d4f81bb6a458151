/*
 * Binds the item_facility_feature layout, keeping its LinearLayout root and the single child with
 * id feature, held as a plain View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class ItemFacilityFeatureBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View feature;

  private ItemFacilityFeatureBinding(@NonNull LinearLayout rootView, @NonNull View feature) {
    this.rootView = rootView;
    this.feature = feature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacilityFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacilityFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_facility_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacilityFeatureBinding bind(@NonNull View rootView) {
    int id;
    // If findChildViewById returns null for feature, control leaves the labeled block. The code
    // after it then turns the id into its resource name for a NullPointerException.
    missingId: {
      id = R.id.feature;
      View feature = ViewBindings.findChildViewById(rootView, id);
      if (feature == null) {
        break missingId;
      }

      // rootView is taken to be the layout's LinearLayout root; any other type fails the cast.
      return new ItemFacilityFeatureBinding((LinearLayout) rootView, feature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
