/*
 * Binds a constraint-layout root with one frame layout and one image view. inflate serves fresh
 * views and bind serves existing ones, and inflate always ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ConstraintFrameImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Read from the frame ID; imageView is read from image4.
   */
  @NonNull
  public final FrameLayout frameShowImageMore;

  @NonNull
  public final ImageView imageView;

  private ConstraintFrameImageBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout frameShowImageMore, @NonNull ImageView imageView) {
    this.root = root;
    this.frameShowImageMore = frameShowImageMore;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintFrameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params; the add, if any,
    // follows.
    View root = inflater.inflate(LayoutRes.constraintFrameImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFrameImageBinding bind(@NonNull View rootView) {
    int id;
    // The frame lookup runs first, so if both children are absent the message names the frame ID.
    missingId: {
      id = ResourceIds.frame;
      FrameLayout frameShowImageMore = ViewBindings.findChildViewById(rootView, id);
      if (frameShowImageMore == null) {
        break missingId;
      }

      id = ResourceIds.image4;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after both
      // children have been found.
      return new ConstraintFrameImageBinding((ConstraintLayout) rootView, frameShowImageMore, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
