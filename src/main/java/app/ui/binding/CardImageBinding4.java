/*
 * Gives typed access to a single ImageView, ivImage, inside a LinearLayout root, created either by
 * inflating the layout or by wrapping a given view in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

/**
 * Binding for boom_card_image_single, the image card ImageListAdapter shows when it holds a single
 * item and isSingleLayout is set.
 */
public final class CardImageBinding4 implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  private CardImageBinding4(@NonNull LinearLayout rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardImageBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's LayoutParams apply. The attach
    // happens only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.boom_card_image_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same ivImage id as the boom_card_image binding, so one lookup works for both card
      // layouts. A root lacking it throws a NullPointerException naming the id.
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view with another root type passed to bind fails
      // with a ClassCastException.
      return new CardImageBinding4((LinearLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
