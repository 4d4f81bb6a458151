/*
 * Binds the toolbar layout, a LinearLayout root with an AppToolbar and two plain views,
 * handleViewLeft and handleViewRight. inflate forwards the inflated root to bind, which looks the
 * three children up in that order and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;

public final class ToolbarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbar appToolbar;

  @NonNull
  public final View handleViewLeft;

  @NonNull
  public final View handleViewRight;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppToolbar appToolbar, @NonNull View handleViewLeft, @NonNull View handleViewRight) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.handleViewLeft = handleViewLeft;
    this.handleViewRight = handleViewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own view; the later addView needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appToolbar;
      AppToolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.handleViewLeft;
      // Declared as View, so the lookup accepts any view class under this ID, unlike appToolbar,
      // whose result must be an AppToolbar.
      View handleViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (handleViewLeft == null) {
        break missingId;
      }

      id = R.id.handleViewRight;
      View handleViewRight = ViewBindings.findChildViewById(rootView, id);
      if (handleViewRight == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ToolbarBinding((LinearLayout) rootView, appToolbar, handleViewLeft, handleViewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
