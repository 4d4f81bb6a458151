/*
 * Inflates or wraps a layout with a LinearLayout root containing a FrameLayout and an ImageView,
 * and exposes them as typed fields. inflate creates the tree and calls bind, which looks up the
 * two children and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class LinearImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flAdvert;

  @NonNull
  public final ImageView ivAdvert;

  /**
   * Same instance as root; bind sets both from rootView.
   */
  @NonNull
  public final LinearLayout advertBackground;

  private LinearImageBinding(@NonNull LinearLayout root, @NonNull FrameLayout flAdvert,
      @NonNull ImageView ivAdvert, @NonNull LinearLayout advertBackground) {
    this.root = root;
    this.flAdvert = flAdvert;
    this.ivAdvert = ivAdvert;
    this.advertBackground = advertBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout's own root. It is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.v_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear_image_content_frame;
      FrameLayout flAdvert = ViewBindings.findChildViewById(rootView, id);
      if (flAdvert == null) {
        break missingId;
      }

      id = R.id.linear_image_image;
      ImageView ivAdvert = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvert == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing. The only failure here
      // is a ClassCastException when the root is not a LinearLayout.
      LinearLayout advertBackground = (LinearLayout) rootView;

      return new LinearImageBinding((LinearLayout) rootView, flAdvert, ivAdvert,
          advertBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
