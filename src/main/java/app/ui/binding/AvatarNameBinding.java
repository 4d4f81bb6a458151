/*
 * Binds the avatar_name layout: inflate builds it under the given parent, and bind collects the
 * avatar image and two text views by ID. bind throws a NullPointerException naming the first
 * missing ID, so a returned binding always has all four view fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

/** View binding for the avatar_name layout. */
public final class AvatarNameBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView avatar;

  /**
   * Same object as root; bind fills both from the single rootView it casts.
   */
  public final ConstraintLayout container;

  public final TextView tvAddress;

  public final TextView subtitleText;

  private AvatarNameBinding(ConstraintLayout root, AppCompatImageView avatar,
      ConstraintLayout container, TextView tvAddress, TextView subtitleText) {
    this.root = root;
    this.avatar = avatar;
    this.container = container;
    this.tvAddress = tvAddress;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AvatarNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand, so bind always receives the layout root; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutRes.avatar_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvatarNameBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.avatar_image;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // The cast sits between the avatar and name lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only after the avatar was found, and before
      // either text view is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = ResourceIds.name_text;
      // Filled from ResourceIds.name_text; if it is absent, id still holds that constant when the
      // block breaks, and its resource name appears in the message.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = ResourceIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      return new AvatarNameBinding((ConstraintLayout) rootView, avatar, container, tvAddress,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
