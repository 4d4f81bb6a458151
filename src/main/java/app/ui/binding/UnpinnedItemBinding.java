/*
 * Binds the unpinned_item layout, a LinearLayout root with a MaterialButton and two TextViews. The
 * inflate overloads inflate it and give the root to bind, which finds the three children in order
 * and throws, naming the first missing ID, if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class UnpinnedItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton pinButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView address;

  private UnpinnedItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton pinButton, @NonNull TextView title, @NonNull TextView address) {
    this.rootView = rootView;
    this.pinButton = pinButton;
    this.title = title;
    this.address = address;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnpinnedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnpinnedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout view for bind; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.unpinned_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnpinnedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup so a break reports the view that was missing.
    missingId: {
      id = R.id.pinButton;
      MaterialButton pinButton = ViewBindings.findChildViewById(rootView, id);
      if (pinButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a LinearLayout.
      return new UnpinnedItemBinding((LinearLayout) rootView, pinButton, title, address);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
