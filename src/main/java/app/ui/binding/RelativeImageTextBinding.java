/*
 * Binds a RelativeLayout root containing one ImageView and one TextView. inflate builds the root
 * without attaching, adds it on request, and passes it to bind. bind looks up the icon, then the
 * label, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RelativeImageTextBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final TextView label;

  private RelativeImageTextBinding(RelativeLayout rootView, ImageView icon,
      TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeImageTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout root. With attachToParent true,
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutRes.relativeImageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelativeImageTextBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The icon is checked first. If both views were absent, the message would name relativeIcon,
    // not relativeLabel.
    missingId: {
      id = ResourceIds.relativeIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.relativeLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a RelativeLayout then
      // throws ClassCastException rather than the missing-view exception.
      return new RelativeImageTextBinding((RelativeLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
