/*
 * Binds the rate_distance layout to four typed child views: two ImageViews, a TextView and a
 * PoiCategoryRateDistanceView. inflate creates the tree and forwards its root to bind, which finds
 * the children in declaration order and fails fast with the ID of the first absent one. The root
 * is typed as a plain ViewGroup, so the layout may use any container as its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;
import ir.obredex.presentation.widgets.PoiCategoryRateDistanceView;

public final class RateDistanceBinding implements ViewBinding {

  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PoiCategoryRateDistanceView viewCategoryEtaDistance;

  private RateDistanceBinding(@NonNull ViewGroup rootView, @NonNull ImageView iconStart, @NonNull ImageView ivPhone, @NonNull TextView tvTitle, @NonNull PoiCategoryRateDistanceView viewCategoryEtaDistance) {
    this.rootView = rootView;
    this.iconStart = iconStart;
    this.ivPhone = ivPhone;
    this.tvTitle = tvTitle;
    this.viewCategoryEtaDistance = viewCategoryEtaDistance;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the returned view is the layout root, not the
    // parent; when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.rate_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDistanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconStart;
      // findChildViewById searches below the root, and its result is cast to the declared type at
      // this assignment, so a view with this ID of another class throws ClassCastException instead
      // of reaching the missing-ID path.
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewCategoryEtaDistance;
      PoiCategoryRateDistanceView viewCategoryEtaDistance = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryEtaDistance == null) {
        break missingId;
      }

      return new RateDistanceBinding((ViewGroup) rootView, iconStart, ivPhone, tvTitle, viewCategoryEtaDistance);
    }
    // Reached only via break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
