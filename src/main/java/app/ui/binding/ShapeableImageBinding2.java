/*
 * Wraps a ConstraintLayout root and its one required ShapeableImageView, found by the
 * shapeable_image id. Only bind is offered, so the caller supplies an already built tree, and a
 * missing image makes bind throw a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShapeableImageBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  private ShapeableImageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeableImageBinding2 bind(@NonNull View rootView) {
    // Resolve the required child view; if it is missing it is reported below.
    int id;
    missingId: {
      id = R.id.shapeable_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout. Another root type throws
      // ClassCastException here, after the image lookup has passed.
      return new ShapeableImageBinding2((ConstraintLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
