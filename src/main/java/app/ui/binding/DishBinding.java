/*
 * Maps the dish layout's name, price, currency and description text views and its ivMenuItem image
 * onto public final fields over a LinearLayout root. Instances come only from bind, which inflate
 * calls after creating the view tree, and the fields never change after construction.
 */
package app.ui.binding;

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

public final class DishBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivMenuItem;

  private DishBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvCurrency, @NonNull TextView tvDescription, @NonNull ImageView ivMenuItem) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvCurrency = tvCurrency;
    this.tvDescription = tvDescription;
    this.ivMenuItem = ivMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The view is added to parent afterwards when
    // attachToParent is set, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DishBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order and stop at the first null. For example, if tvCurrency
    // is missing, id holds R.id.tvCurrency when control leaves the block, and the message names
    // that view.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.ivMenuItem;
      ImageView ivMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuItem == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types raise a ClassCastException rather
      // than the missing-view error.
      return new DishBinding((LinearLayout) rootView, tvName, tvPrice, tvCurrency, tvDescription, ivMenuItem);
    }
    // Only reached through a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
