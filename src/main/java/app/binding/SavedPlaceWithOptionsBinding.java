/*
 * Inflates or wraps the saved_place_with_options layout and exposes four required children, two
 * images and two text views, next to its LinearLayout root. Both inflate overloads route through
 * bind, which resolves ivOptions, emptyStateIcon, tvTitle and tvAddress in that order. A holder is
 * built only when all four exist. Otherwise the first absent id becomes a NullPointerException
 * message via its resource name.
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

public final class SavedPlaceWithOptionsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView emptyStateIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAddress;

  private SavedPlaceWithOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOptions, @NonNull ImageView emptyStateIcon, @NonNull TextView tvTitle, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.ivOptions = ivOptions;
    this.emptyStateIcon = emptyStateIcon;
    this.tvTitle = tvTitle;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedPlaceWithOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedPlaceWithOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, inflate returns the inflated root, which bind then wraps. addView
    // attaches it only on request, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.saved_place_with_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedPlaceWithOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the failed lookup. A layout lacking emptyStateIcon fails with that
    // name, after ivOptions was already found.
    missingId: {
      id = R.id.ivOptions;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.emptyStateIcon;
      ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout surfaces as ClassCastException
      // only after all four children are found.
      return new SavedPlaceWithOptionsBinding((LinearLayout) rootView, ivOptions, emptyStateIcon, tvTitle, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
