/*
 * Inflates or wraps a layout with a FrameLayout root holding an icon, a photo and a caption, and
 * exposes each as a typed field. inflate creates the tree and calls bind, which resolves the three
 * children in order. It either builds the holder or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView captionView;

  private ImageTextBinding2(@NonNull FrameLayout root, @NonNull AppCompatImageView iconView,
      @NonNull ImageView photoView, @NonNull TextView captionView) {
    this.root = root;
    this.iconView = iconView;
    this.photoView = photoView;
    this.captionView = captionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The root is attached afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.l_icon_and_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_text_icon;
      // Typed as AppCompatImageView while the photo below is a plain ImageView. A view of another
      // type at either ID fails with ClassCastException at the assignment.
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.image_text_photo;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.image_text_caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top view is not a FrameLayout.
      return new ImageTextBinding2((FrameLayout) rootView, iconView, photoView, captionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
