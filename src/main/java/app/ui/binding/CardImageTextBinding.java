/*
 * Inflates or wraps a layout whose root is a BoomCardView holding an image and two text views, and
 * exposes them as typed fields. inflate creates the tree and passes it to bind, which checks each
 * child in order and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.view.BoomCardView;

import app.res.R;

public final class CardImageTextBinding implements ViewBinding {
  @NonNull
  private final BoomCardView root;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private CardImageTextBinding(@NonNull BoomCardView root, @NonNull AppCompatImageView imageView,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.root = root;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public BoomCardView getRoot() {
    return root;
  }

  @NonNull
  public static CardImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the card root. It joins parent afterwards
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.v_account_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_image_text_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.card_image_text_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The subtitle is looked up under body_text, not a card_image_text_ ID. If the layout
      // renames it, bind throws here with body_text in the message.
      id = R.id.body_text;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a BoomCardView.
      return new CardImageTextBinding((BoomCardView) rootView, imageView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
