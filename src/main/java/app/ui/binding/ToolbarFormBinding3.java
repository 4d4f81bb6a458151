/*
 * Binds the toolbar_form_closure form layout, with a LinearLayout root, toolbar, title, input,
 * button, two rows, two radio buttons and a hint. inflate builds the tree and delegates to bind.
 * bind looks up nine ids in declaration order and stops at the first missing one, reporting it by
 * resource name in a NullPointerException. The LinearLayout root is cast only when the binding is
 * constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class ToolbarFormBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the form_title id.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  /**
   * Bound to first_radio, and radioClosureTemporary to second_radio. Which choice each represents
   * is defined by the layout, not here.
   */
  @NonNull
  public final AppCompatRadioButton radioClosurePermanent;

  @NonNull
  public final AppCompatRadioButton radioClosureTemporary;

  /**
   * Bound to the subtitle id.
   */
  @NonNull
  public final TextView hint;

  private ToolbarFormBinding3(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull AppToolbar toolbar, @NonNull Button button, @NonNull EditText input,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull AppCompatRadioButton radioClosurePermanent, @NonNull AppCompatRadioButton radioClosureTemporary,
      @NonNull TextView hint) {
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
    this.button = button;
    this.input = input;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.radioClosurePermanent = radioClosurePermanent;
    this.radioClosureTemporary = radioClosureTemporary;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutRes.toolbar_form_closure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout containing all nine ids. The layout itself is not
   * inflated or checked beyond these lookups.
   */
  @NonNull
  public static ToolbarFormBinding3 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.form_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ResourceIds.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = ResourceIds.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = ResourceIds.first_radio;
      // Both radio fields are typed AppCompatRadioButton. A plain view under these ids fails by
      // cast rather than through the missing-id path.
      AppCompatRadioButton radioClosurePermanent = ViewBindings.findChildViewById(rootView, id);
      if (radioClosurePermanent == null) {
        break missingId;
      }

      id = ResourceIds.second_radio;
      AppCompatRadioButton radioClosureTemporary = ViewBindings.findChildViewById(rootView, id);
      if (radioClosureTemporary == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Pairs of equal type, the rows and the
      // radios, would compile even if swapped.
      return new ToolbarFormBinding3((LinearLayout) rootView, title, toolbar, button, input,
          firstRow, secondRow, radioClosurePermanent, radioClosureTemporary, hint);
    }
    // If, say, first_row is absent, id equals ResourceIds.first_row here, and second_row, both
    // radios and subtitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
