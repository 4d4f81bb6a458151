/*
 * Inflates or wraps a layout with a ConstraintLayout root holding one ShapeableImageView, and
 * exposes it as a typed field. inflate delegates to bind, which throws naming the ID if the image
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.R;

public final class ShapeImageBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivPoiImage;

  private ShapeImageBinding2(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView ivPoiImage) {
    this.root = root;
    this.ivPoiImage = ivPoiImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShapeImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate and a manual addView keep the binding on the inflated root. parent is
    // required only when attachToParent is true.
    View root = inflater.inflate(R.layout.l_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeImageBinding2 bind(@NonNull View rootView) {
    // With a single required child, a plain if is enough; no labeled block or running id is
    // needed.
    int id = R.id.shape_image;
    ShapeableImageView ivPoiImage = ViewBindings.findChildViewById(rootView, id);
    if (ivPoiImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ShapeImageBinding2((ConstraintLayout) rootView, ivPoiImage);
  }
}
