/*
 * Wraps an already inflated layout whose root is a ConstraintLayout and holds typed references to
 * a button, a LinearLayout bar and five TextViews. There is no inflate helper here, so callers
 * inflate the view themselves and pass it to bind, which looks up the seven children in a fixed
 * order and either returns a binding or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;

public final class ButtonTextsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  private ButtonTextsBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton actionButton, @NonNull LinearLayout buttonBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView captionText, @NonNull TextView footerText, @NonNull TextView hintText) {
    this.root = root;
    this.actionButton = actionButton;
    this.buttonBar = buttonBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonTextsBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in the order below, and the first lookup that returns null breaks out with
    // id still holding that view's id, so later views are not looked up. For example, if both
    // captionText and hintText are absent, the error names captionText's id.
    missingId: {
      id = ResourceIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast assumes the passed view is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ButtonTextsBinding((ConstraintLayout) rootView, actionButton, buttonBar,
          titleText, subtitleText, captionText, footerText, hintText);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message below names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
