/*
 * Binds the frame_title layout, whose FrameLayout root also serves as container and holds one
 * title text view. inflate creates the tree and hands it to bind. bind casts the root first and
 * then resolves title_text, throwing a NullPointerException with that id's name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class FrameTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root; no child lookup produces it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView text;

  private FrameTitleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It is attached separately and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutRes.frame_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails with ClassCastException
      // even when title_text exists.
      FrameLayout container = (FrameLayout) rootView;
      id = ResourceIds.title_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FrameTitleBinding((FrameLayout) rootView, container, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
