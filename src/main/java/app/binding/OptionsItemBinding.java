/*
 * Binds the four child views of the options_item layout to typed fields. Both inflate overloads
 * inflate the layout and pass its root to bind, which looks up each child under that root in a
 * fixed order. It returns an immutable holder only when every lookup succeeds, and otherwise
 * throws an exception that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class OptionsItemBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final FrameLayout placeholder;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addressText;

  private OptionsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOptions, @NonNull FrameLayout placeholder, @NonNull TextView titleText, @NonNull TextView addressText) {
    this.rootView = rootView;
    this.ivOptions = ivOptions;
    this.placeholder = placeholder;
    this.titleText = titleText;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater build layout params from
    // the parent; the actual attach waits for addView.
    View root = inflater.inflate(R.layout.options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared order, and the first null ends the block. For example, if
    // placeholder is absent, titleText and addressText are never searched and the message names
    // placeholder.
    missingId: {
      id = R.id.ivOptions;
      // A view that has the right id but a different class fails at this assignment with
      // ClassCastException, not with the missing-view exception.
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new OptionsItemBinding((LinearLayout) rootView, ivOptions, placeholder, titleText, addressText);
    }
    // id still holds the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
