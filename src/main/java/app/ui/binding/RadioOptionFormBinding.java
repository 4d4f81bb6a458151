/*
 * Inflates or wraps a form layout with a ConstraintLayout root, and exposes its children as typed
 * fields. These are two radio options, two text inputs with their TextInputLayouts, a plain view
 * and an error text. inflate creates the tree and passes it to bind, which resolves eight children
 * in order. bind throws a NullPointerException naming the first one it cannot find, so only a
 * holder with every field set is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.obredex.boom.view.BoomRadioOptionView;

import app.res.R;

public final class RadioOptionFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BoomRadioOptionView firstOption;

  @NonNull
  public final BoomRadioOptionView secondOption;

  /**
   * Declared as plain View, so whatever view sits at radio_divider satisfies the lookup regardless
   * of its class.
   */
  @NonNull
  public final View disabledOverlayView;

  /**
   * Found under radio_name_input; etListDescription below is found under radio_address_input.
   */
  @NonNull
  public final TextInputEditText etListTitle;

  @NonNull
  public final TextInputEditText etListDescription;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextView errorText;

  private RadioOptionFormBinding(@NonNull ConstraintLayout root,
      @NonNull BoomRadioOptionView firstOption, @NonNull BoomRadioOptionView secondOption,
      @NonNull View disabledOverlayView, @NonNull TextInputEditText etListTitle,
      @NonNull TextInputEditText etListDescription, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputLayout addressLayout, @NonNull TextView errorText) {
    this.root = root;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.disabledOverlayView = disabledOverlayView;
    this.etListTitle = etListTitle;
    this.etListDescription = etListDescription;
    this.nameLayout = nameLayout;
    this.addressLayout = addressLayout;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioOptionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the form's own root. It is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_mistake_reporting_location_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionFormBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked. For example, if both options and the divider resolve but
    // radio_name_input does not, the break leaves id there and the message names that input. The
    // four later views are then never checked.
    int id;
    missingId: {
      id = R.id.radio_first_option;
      BoomRadioOptionView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.radio_second_option;
      BoomRadioOptionView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.radio_divider;
      View disabledOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (disabledOverlayView == null) {
        break missingId;
      }

      id = R.id.radio_name_input;
      TextInputEditText etListTitle = ViewBindings.findChildViewById(rootView, id);
      if (etListTitle == null) {
        break missingId;
      }

      id = R.id.radio_address_input;
      TextInputEditText etListDescription = ViewBindings.findChildViewById(rootView, id);
      if (etListDescription == null) {
        break missingId;
      }

      // The inputs are looked up before their layouts, so a layout missing both an input and its
      // TextInputLayout reports the input.
      id = R.id.radio_name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.radio_address_layout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.radio_error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a ConstraintLayout.
      return new RadioOptionFormBinding((ConstraintLayout) rootView, firstOption, secondOption,
          disabledOverlayView, etListTitle, etListDescription, nameLayout, addressLayout, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
