/*
 * Binds the dynamite_action_buttons layout, exposing three required child views under a
 * LinearLayout root. Each child is typed as plain View, so bind accepts whatever view class the
 * layout uses for those ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class DynamiteActionButtonsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionPrimary;

  @NonNull
  public final View actionSecondary;

  @NonNull
  public final View actionTertiary;

  private DynamiteActionButtonsBinding(@NonNull LinearLayout rootView, @NonNull View actionPrimary, @NonNull View actionSecondary, @NonNull View actionTertiary) {
    this.rootView = rootView;
    this.actionPrimary = actionPrimary;
    this.actionSecondary = actionSecondary;
    this.actionTertiary = actionTertiary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamiteActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamiteActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params.
    // attachToParent adds the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamite_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamiteActionButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up below the root in the order primary, secondary, tertiary, and the
    // first null exits the block.
    missingId: {
      id = R.id.actionPrimary;
      View actionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (actionPrimary == null) {
        break missingId;
      }

      id = R.id.actionSecondary;
      View actionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (actionSecondary == null) {
        break missingId;
      }

      // If only actionTertiary is missing, the two views before it were found but are discarded,
      // and the error names actionTertiary.
      id = R.id.actionTertiary;
      View actionTertiary = ViewBindings.findChildViewById(rootView, id);
      if (actionTertiary == null) {
        break missingId;
      }

      // The cast throws unless the inflated root is a LinearLayout.
      return new DynamiteActionButtonsBinding((LinearLayout) rootView, actionPrimary, actionSecondary, actionTertiary);
    }
    // Builds the exception text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
