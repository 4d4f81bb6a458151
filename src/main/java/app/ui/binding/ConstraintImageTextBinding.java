/*
 * Binds a constraint-layout root with one image view and two text views into typed fields, using
 * inflate for new views or bind for existing ones. bind checks the imageView, text13 and subtitle
 * IDs in that order and throws NullPointerException naming the first one that is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ConstraintImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the view with ID text13, while textView2 holds the view with the subtitle ID.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private ConstraintImageTextBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.constraintImageText, parent, false);
    // Reached only when the caller asks to attach; parent must then be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintImageTextBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets the code after the block report which ID caused the
    // break.
    missingId: {
      id = ResourceIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.text13;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast of rootView comes last, so a wrong root type fails with ClassCastException only
      // once every child is present.
      return new ConstraintImageTextBinding((ConstraintLayout) rootView, imageView, textView,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
