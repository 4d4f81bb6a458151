/*
 * Binds the catalog_preview layout, which holds two text views and a LinearLayout container under
 * a LinearLayout root. bind looks up the three children in a fixed order and stops at the first
 * absent one. As a result, a layout that drops or renames one of these ids fails as soon as it is
 * bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class CatalogPreviewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUpdated;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final LinearLayout itemsContainer;

  private CatalogPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUpdated, @NonNull TextView tvSeeAll, @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.tvUpdated = tvUpdated;
    this.tvSeeAll = tvSeeAll;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while false defers attaching to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.catalog_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvUpdated, tvSeeAll, itemsContainer in that order. If tvSeeAll is missing, the
    // block exits with id = R.id.tvSeeAll and itemsContainer is never searched.
    missingId: {
      id = R.id.tvUpdated;
      TextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // This line is reached only when all three children were found, so every field is non-null.
      return new CatalogPreviewBinding((LinearLayout) rootView, tvUpdated, tvSeeAll, itemsContainer);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
