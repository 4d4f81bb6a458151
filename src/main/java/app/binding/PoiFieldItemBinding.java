/*
 * Binds six child views of the poi_field_item layout to typed fields. inflate creates the layout
 * and passes its root to bind, which looks up each child under that root in field order. It
 * returns one immutable holder when every view is found, and otherwise throws an exception naming
 * the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class PoiFieldItemBinding implements ViewBinding {

  /**
   * Top view of the item; the cast in bind requires a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View; bind checks only that a view with this id exists, whatever its class.
   */
  @NonNull
  public final View rowView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final ImageView ivActionIcon;

  @NonNull
  public final TextView tvSubtitle;

  private PoiFieldItemBinding(@NonNull LinearLayout rootView, @NonNull View rowView, @NonNull TextView tvTitle, @NonNull ImageView ivIcon, @NonNull TextView tvAction, @NonNull ImageView ivActionIcon, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.rowView = rowView;
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.tvAction = tvAction;
    this.ivActionIcon = ivActionIcon;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens through addView
    // below.
    View root = inflater.inflate(R.layout.poi_field_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiFieldItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.rowView;
      View rowView = ViewBindings.findChildViewById(rootView, id);
      if (rowView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The search is limited to this item's root, so tvTitle here does not collide with the same
      // id in other layouts.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.ivActionIcon;
      // Typed lookup; a view with this id that is not an ImageView fails with ClassCastException
      // rather than the missing-view exception.
      ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      // For example, if only tvSubtitle is missing, the five lookups before it succeed and the
      // message names tvSubtitle.
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // All six references are non-null here.
      return new PoiFieldItemBinding((LinearLayout) rootView, rowView, tvTitle, ivIcon, tvAction, ivActionIcon, tvSubtitle);
    }
    // Runs only after a break; id holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
