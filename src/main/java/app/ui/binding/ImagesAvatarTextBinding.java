/*
 * Maps a ConstraintLayout-rooted layout with two ImageViews, a ShapeableImageView and three
 * TextViews onto typed fields. bind looks up the primary and secondary images, the avatar, and the
 * avatar title, subtitle and caption in that order. The first absent ID ends the search and is
 * named in a NullPointerException, and the binding is built only when all six are found. inflate
 * creates the tree from the images-avatar-text layout resource and binds it after any attachment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImagesAvatarTextBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView image;

  public final ImageView secondaryImage;

  /**
   * Must be a ShapeableImageView: a plainer view under avatarImage fails the generic lookup with
   * ClassCastException rather than returning null.
   */
  public final ShapeableImageView avatar;

  public final TextView title;

  public final TextView subtitle;

  public final TextView caption;

  private ImagesAvatarTextBinding(ConstraintLayout root, ImageView image, ImageView secondaryImage,
      ShapeableImageView avatar, TextView title, TextView subtitle, TextView caption) {
    this.root = root;
    this.image = image;
    this.secondaryImage = secondaryImage;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ImagesAvatarTextBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Both image lookups target ImageView, so any ImageView subclass under these IDs is
      // accepted.
      id = ResourceIds.primaryImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.secondaryImage;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The three texts use avatar-prefixed IDs, separate from the title and subtitle IDs other
      // bindings share.
      id = ResourceIds.avatarTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.avatarSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.avatarCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root cast runs last, so a non-ConstraintLayout root is detected only after all six
      // children were found.
      return new ImagesAvatarTextBinding((ConstraintLayout) rootView, image, secondaryImage, avatar, title, subtitle, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImagesAvatarTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, and the view is added before bind checks its
    // children.
    View root = inflater.inflate(LayoutRes.imagesAvatarText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
