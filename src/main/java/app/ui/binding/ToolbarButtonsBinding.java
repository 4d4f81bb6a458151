/*
 * Holds the views of a ConstraintLayout screen with a toolbar, two SelectableButtons, an action
 * Button, an EditText, two FrameLayouts, a Space and a label. Only bind is offered, so the caller
 * inflates the layout and passes its root. bind looks up each id in order and either returns a
 * binding holding all of them or throws naming the first id it could not find. The root is cast to
 * ConstraintLayout only after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.SelectableButton;

public final class ToolbarButtonsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText editText;

  /**
   * The two SelectableButton fields share a type, so the positional constructor call in bind must
   * keep firstSelectButton before actionButton and secondSelectButton after it; a swap would
   * compile without error.
   */
  @NonNull
  public final SelectableButton firstSelectButton;

  /**
   * frameLoading holds the view bound from buttons_left_frame, and rightFrame comes from
   * buttons_right_frame; the id decides which FrameLayout each field gets, not the field name.
   */
  @NonNull
  public final FrameLayout frameLoading;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final SelectableButton secondSelectButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Parameter order follows the lookup order in bind rather than the field order; the two
   * FrameLayouts and the two SelectableButtons can be swapped here without a compile error.
   */
  private ToolbarButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableButton firstSelectButton, @NonNull Button actionButton,
      @NonNull SelectableButton secondSelectButton, @NonNull EditText editText,
      @NonNull FrameLayout frameLoading, @NonNull FrameLayout rightFrame, @NonNull Space spacer,
      @NonNull AppToolbar toolbar, @NonNull TextView label) {
    this.rootView = rootView;
    this.firstSelectButton = firstSelectButton;
    this.actionButton = actionButton;
    this.secondSelectButton = secondSelectButton;
    this.editText = editText;
    this.frameLoading = frameLoading;
    this.rightFrame = rightFrame;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.buttons_first_select_button;
      SelectableButton firstSelectButton = (SelectableButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstSelectButton == null) {
        break missingId;
      }

      id = ResourceIds.buttons_action_button;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.buttons_second_select_button;
      SelectableButton secondSelectButton = (SelectableButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondSelectButton == null) {
        break missingId;
      }

      id = ResourceIds.buttons_edit_text;
      EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIds.buttons_left_frame;
      FrameLayout frameLoading = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameLoading == null) {
        break missingId;
      }

      id = ResourceIds.buttons_right_frame;
      FrameLayout rightFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = ResourceIds.buttons_spacer;
      Space spacer = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // AppToolbar is a project class; the cast fails with ClassCastException if the view under
      // buttons_toolbar is of another class.
      id = ResourceIds.buttons_toolbar;
      AppToolbar toolbar = (AppToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.buttons_label;
      TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ToolbarButtonsBinding((ConstraintLayout) rootView, firstSelectButton, actionButton,
          secondSelectButton, editText, frameLoading, rightFrame, spacer, toolbar, label);
    }
    // Reached only through a break, so id is the failing lookup's id; getResourceName renders it
    // as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
