/*
 * Holds typed references to a button and two linear layouts found under a frame-layout root, with
 * the root itself exposed both through getRoot and as contentFrame. Only bind is provided, so the
 * caller must supply a view that is already inflated, as NavigationOverlayBinding does for its
 * included block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ButtonFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  private ButtonFrameBinding(@NonNull FrameLayout root, @NonNull Button button,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2) {
    this.root = root;
    this.button = button;
    this.contentFrame = contentFrame;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = ResourceIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a FrameLayout throws
      // ClassCastException here, but only after the button has been found.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = ResourceIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ResourceIds.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      return new ButtonFrameBinding((FrameLayout) rootView, button, contentFrame, linearLayout,
          linearLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
