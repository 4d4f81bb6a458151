/*
 * Binds a LinearLayout-rooted row holding an icon and a TextView, and also exposes the root as
 * container. bind looks up the icon, then casts the root, then looks up the label, throwing a
 * NullPointerException for the first missing ID. inflate creates the tree from the
 * icon-container-label layout resource and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class IconContainerLabelBinding implements ViewBinding {
  private final LinearLayout root;

  public final AppCompatImageView icon;

  public final LinearLayout container;

  public final TextView label;

  private IconContainerLabelBinding(LinearLayout root, AppCompatImageView icon,
      LinearLayout container, TextView label) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static IconContainerLabelBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = ResourceIds.labelIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast sits between the two lookups: a missing icon is reported before a wrong root
      // type, but a wrong root type is reported before a missing label.
      LinearLayout container = (LinearLayout) rootView;
      // The label uses the secondaryText ID, which IconTitleRowBinding binds as its subtitle.
      id = ResourceIds.secondaryText;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // root and container both receive the same cast root view.
      return new IconContainerLabelBinding((LinearLayout) rootView, icon, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static IconContainerLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(LayoutRes.iconContainerLabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
