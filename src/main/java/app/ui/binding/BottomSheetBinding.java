/*
 * Exposes the bottom_sheet layout's four child views, sheet, shadow and the two handle views, over
 * a LinearLayout root. inflate creates the view tree and delegates to bind, which looks up each
 * child by id in a fixed order and fails on the first one that is absent.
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

public final class BottomSheetBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View sheet;

  @NonNull
  public final View shadow;

  @NonNull
  public final View handleViewLeft;

  @NonNull
  public final View handleViewRight;

  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull View sheet, @NonNull View shadow, @NonNull View handleViewLeft, @NonNull View handleViewRight) {
    this.rootView = rootView;
    this.sheet = sheet;
    this.shadow = shadow;
    this.handleViewLeft = handleViewLeft;
    this.handleViewRight = handleViewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view joins parent in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw
    // below, with id left at the lookup that returned null.
    missingId: {
      id = R.id.sheet;
      View sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.handleViewLeft;
      View handleViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (handleViewLeft == null) {
        break missingId;
      }

      id = R.id.handleViewRight;
      View handleViewRight = ViewBindings.findChildViewById(rootView, id);
      if (handleViewRight == null) {
        break missingId;
      }

      return new BottomSheetBinding((LinearLayout) rootView, sheet, shadow, handleViewLeft, handleViewRight);
    }
    // getResourceName renders the id as a package:type/name string, so a missing shadow view
    // yields a message ending in the shadow id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
