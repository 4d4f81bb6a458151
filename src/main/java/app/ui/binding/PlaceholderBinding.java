/*
 * Wraps the placeholder layout, which is bound with no child views: the holder keeps only its
 * LinearLayout root, returned by getRoot. The inflate overloads inflate the layout and call bind,
 * which checks for a null root and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ir.obredex.R;

public final class PlaceholderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private PlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root reaches bind; when attachToParent is true, addView adds it
    // and a non-null parent is required.
    View root = inflater.inflate(R.layout.placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation, giving a named
    // exception for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a LinearLayout, or this cast throws.
    return new PlaceholderBinding((LinearLayout) rootView);
  }
}
