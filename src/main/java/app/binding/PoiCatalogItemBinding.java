/*
 * Binds five child views of the poi_catalog_item layout, whose top view is a ConstraintLayout, to
 * typed fields. inflate creates the tree and passes its root to bind, which looks up each child
 * under that root in declared order. bind returns one immutable holder when all five are present
 * and otherwise throws an exception naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;
import ir.obredex.presentation.poi.catalog.PoiCatalogPriceTagsView;

public final class PoiCatalogItemBinding implements ViewBinding {

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the other bindings; the cast in
   * bind fails with any other root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvDescription;

  /**
   * Lookup for this field requires a PoiCatalogPriceTagsView; a different view class with the same
   * id fails with ClassCastException.
   */
  @NonNull
  public final PoiCatalogPriceTagsView priceTags;

  @NonNull
  public final ImageView ivImage;

  /**
   * Plain View; bind checks only that the id exists.
   */
  @NonNull
  public final View divider;

  private PoiCatalogItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name, @NonNull TextView tvDescription, @NonNull PoiCatalogPriceTagsView priceTags, @NonNull ImageView ivImage, @NonNull View divider) {
    this.rootView = rootView;
    this.name = name;
    this.tvDescription = tvDescription;
    this.priceTags = priceTags;
    this.ivImage = ivImage;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, when given, only supplies layout params until
    // addView runs.
    View root = inflater.inflate(R.layout.poi_catalog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiCatalogItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // For example, if priceTags is missing, name and tvDescription are found first, ivImage and
      // divider are never searched, and the message names priceTags.
      id = R.id.priceTags;
      PoiCatalogPriceTagsView priceTags = ViewBindings.findChildViewById(rootView, id);
      if (priceTags == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All five references are non-null at this point.
      return new PoiCatalogItemBinding((ConstraintLayout) rootView, name, tvDescription, priceTags, ivImage, divider);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
