/*
 * Inflates or wraps a layout with a LinearLayout root holding an icon and a text view, and exposes
 * them as typed fields. inflate hands the tree to bind, which finds the two children and throws
 * naming the first absent one. bind uses the root itself as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class LinearImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView textView;

  private LinearImageTextBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout contentLayout, @NonNull TextView textView) {
    this.root = root;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate followed by a manual addView means the binding wraps the inflated root,
    // not parent, in both cases.
    View root = inflater.inflate(R.layout.non_foreground_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearImageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear_image_text_icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      LinearLayout contentLayout = (LinearLayout) rootView;

      // Looked up under body_text, the same ID CardImageTextBinding uses. Lookups cover only the
      // views under rootView, so the two layouts do not interfere.
      id = R.id.body_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LinearImageTextBinding((LinearLayout) rootView, iconView, contentLayout,
          textView);
    }
    // Reached only by a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
