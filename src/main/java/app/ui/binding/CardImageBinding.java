/*
 * Holds typed references to the views of one inflated card whose root is a CardView containing an
 * image, a label and a container. inflate builds the view tree from LayoutRes.cardImage and passes
 * it to bind. bind looks up each required child by id and throws a NullPointerException naming the
 * first one that is absent. Every field is final and points into that same tree, so an instance
 * stays valid only as long as those views do.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import android.widget.FrameLayout;

public final class CardImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView label;

  /**
   * This is the root itself, cast to CardView in bind, so it is the same object getRoot returns
   * and not a separate child.
   */
  @NonNull
  public final CardView imageCard;

  @NonNull
  public final FrameLayout imageContainer;

  private CardImageBinding(@NonNull CardView rootView, @NonNull ImageView ivImage,
      @NonNull TextView label, @NonNull CardView imageCard, @NonNull FrameLayout imageContainer) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.label = label;
    this.imageCard = imageCard;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params. Attaching is left
    // to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutRes.cardImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ResourceIds.cardImage;
      ImageView ivImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ResourceIds.imageLabel;
      TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      CardView imageCard = (CardView) rootView;

      id = ResourceIds.image_container;
      FrameLayout imageContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      return new CardImageBinding((CardView) rootView, ivImage, label, imageCard, imageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
