/*
 * Binds the dialog_buttons layout, a FrameLayout root holding two buttons, a close icon and title
 * and message texts. inflate creates the tree detached, optionally adds it to parent, and
 * delegates to bind. bind resolves the five children by ID in a fixed order and throws a
 * NullPointerException naming the first missing ID, so callers can use every field without null
 * checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;

/** View binding for the dialog_buttons layout. */
public final class DialogButtonsBinding implements ViewBinding {
  private final FrameLayout root;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final AppCompatImageView closeIcon;

  public final TextView titleText;

  public final TextView messageText;

  private DialogButtonsBinding(FrameLayout root, MaterialButton primaryButton,
      MaterialButton secondaryButton, AppCompatImageView closeIcon, TextView titleText,
      TextView messageText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static DialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied through addView rather than the inflater, so the view handed to
    // bind is always the layout root; a null parent with attachToParent true fails with
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutRes.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogButtonsBinding bind(View rootView) {
    int id;
    // Setting id before each lookup lets the single error path after the block report exactly
    // which view was missing; the two buttons are checked first, so a missing button is reported
    // ahead of a missing close icon or text.
    missingId: {
      id = ResourceIds.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = ResourceIds.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = ResourceIds.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = ResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ResourceIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      // The FrameLayout cast runs only after all five children were found.
      return new DialogButtonsBinding((FrameLayout) rootView, primaryButton, secondaryButton,
          closeIcon, titleText, messageText);
    }
    // Builds the message from the resource name of id, which at this point is the first ID in
    // lookup order that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
