/*
 * Binds an image and a progress bar that a merged layout places straight into a caller's
 * ViewGroup. inflateInto inflates the layout into that parent and binds the parent itself, so
 * getRoot returns the caller's view rather than one created from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Binding for a merged layout with an image and a progress bar.
 *
 * <p>Create it with {@link #inflateInto(LayoutInflater, ViewGroup)}.
 */
public final class ImageProgressBinding implements ViewBinding {
  /**
   * The parent the views were merged into; bind stores whatever view it is given without a cast,
   * so any ViewGroup can serve as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  private ImageProgressBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageProgressBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that finds nothing exits this block with id left at that view, so the exception
    // names the image id if both views are missing.
    missingId: {
      id = ResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ImageProgressBinding(rootView, image, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates the layout into the given parent and binds the parent. */
  @NonNull
  public static ImageProgressBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutRes.imageProgress, parent);
    return bind(parent);
  }
}
