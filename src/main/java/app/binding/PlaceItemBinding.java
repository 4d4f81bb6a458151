/*
 * Binds the three child views of the place_item layout to typed fields. Either inflate overload
 * inflates the layout and forwards its root to bind. bind looks up the list and the two text views
 * under that root in order, and either returns an immutable holder or throws an exception naming
 * the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class PlaceItemBinding implements ViewBinding {

  /**
   * The layout's top view; bind requires a LinearLayout and casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is kept; bind sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvPoiList;

  @NonNull
  public final TextView itemDetails;

  @NonNull
  public final TextView timeTv;

  private PlaceItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPoiList, @NonNull TextView itemDetails, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.rvPoiList = rvPoiList;
    this.itemDetails = itemDetails;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout params
    // until addView runs.
    View root = inflater.inflate(R.layout.place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path, with id
    // recording which lookup failed.
    missingId: {
      id = R.id.rvPoiList;
      RecyclerView rvPoiList = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiList == null) {
        break missingId;
      }

      id = R.id.itemDetails;
      TextView itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views.
      return new PlaceItemBinding((LinearLayout) rootView, rvPoiList, itemDetails, timeTv);
    }
    // For example, if timeTv is absent, the first two lookups succeed and the message names
    // timeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
