/*
 * Wraps the navigation_music_button layout, exposing two ImageViews and a ProgressBar. Unlike the
 * bindings with a detached root, inflate here takes a required parent, inflates the layout
 * straight into it and then binds the parent itself. The stored root is therefore the parent
 * passed in, and getRoot returns it as a plain View.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class NavigationMusicButtonBinding implements ViewBinding {

  /**
   * Typed as View rather than a layout class, so bind performs no cast and accepts any view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProgressBar musicProgress;

  private NavigationMusicButtonBinding(@NonNull View rootView, @NonNull ImageView musicIcon, @NonNull ImageView coverImage, @NonNull ProgressBar musicProgress) {
    this.rootView = rootView;
    this.musicIcon = musicIcon;
    this.coverImage = coverImage;
    this.musicProgress = musicProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMusicButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null root and no attachToRoot argument, LayoutInflater attaches the inflated
    // views to parent; each call appends another copy to it.
    inflater.inflate(R.layout.navigation_music_button, parent);
    // Binds parent, not the inflated result, so the three lookups search under parent and parent
    // becomes the root of the binding.
    return bind(parent);
  }

  @NonNull
  public static NavigationMusicButtonBinding bind(@NonNull View rootView) {
    int id;
    // Checked in order musicIcon, coverImage, musicProgress; the first null leaves the block with
    // id set to that view's ID for the error.
    missingId: {
      id = R.id.musicIcon;
      ImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.musicProgress;
      ProgressBar musicProgress = ViewBindings.findChildViewById(rootView, id);
      if (musicProgress == null) {
        break missingId;
      }

      return new NavigationMusicButtonBinding(rootView, musicIcon, coverImage, musicProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
