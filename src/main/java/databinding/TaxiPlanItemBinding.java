/*
 * Wraps one taxi plan entry: a LinearLayout root with name, sub-name and price texts, an icon, and
 * a MaterialButton for selecting the plan. Both inflate overloads send the new root to bind, which
 * resolves the five children in a fixed order. The binding is constructed only when all five are
 * present. The fields are final and set once, so a binding keeps pointing at the same views for as
 * long as it is held.
 */
package databinding;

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
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class TaxiPlanItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialButton selectButton;

  @NonNull
  public final TextView subNameText;

  private TaxiPlanItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull ImageView iconImage, @NonNull MaterialButton selectButton, @NonNull TextView subNameText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.iconImage = iconImage;
    this.selectButton = selectButton;
    this.subNameText = subNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build layout params
    // from. The container that later adds the row supplies default params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxiPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.taxi_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxiPlanItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order nameText, priceText, iconImage, selectButton, subNameText.
    // The first one missing breaks out with its ID left in id, and the rest are not looked up.
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.selectButton;
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.subNameText;
      TextView subNameText = ViewBindings.findChildViewById(rootView, id);
      if (subNameText == null) {
        break missingId;
      }

      // Casting throws ClassCastException unless the given root is a LinearLayout.
      return new TaxiPlanItemBinding((LinearLayout) rootView, nameText, priceText, iconImage, selectButton, subNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
