/*
 * Binds the three_buttons layout, a FrameLayout root holding three material buttons. inflate
 * builds the tree and passes it to bind. bind resolves first_button, second_button and
 * third_button in turn, stops at the first one that is absent and throws a NullPointerException
 * naming it. The root is cast only when constructing the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class ThreeButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  private ThreeButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only. addView follows just when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutRes.three_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each button lookup depends on the previous one succeeding, so at most one missing id is ever
   * reported per call.
   */
  @NonNull
  public static ThreeButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.first_button;
      // A view under this id whose class is not MaterialButton gives a ClassCastException, not a
      // null, so it bypasses the missing-id message.
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.third_button;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout. This cast is reached only after all three buttons are
      // found.
      return new ThreeButtonBinding((FrameLayout) rootView, firstButton, secondButton, thirdButton);
    }
    // For example, if second_button is absent, the label block is left with id equal to
    // ResourceIds.second_button, and third_button is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
