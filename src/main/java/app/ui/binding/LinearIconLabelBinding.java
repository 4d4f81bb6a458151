/*
 * Binds a LinearLayout root with an icon and a label, created either by binding an existing view
 * or by inflating the layout. The one-argument inflate delegates to the three-argument form with
 * no parent, and every path ends in bind, which looks up the icon then the label and throws naming
 * the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class LinearIconLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView poiTabIcon;

  @NonNull
  public final TextView label;

  private LinearIconLabelBinding(@NonNull LinearLayout root, @NonNull ImageView poiTabIcon,
      @NonNull TextView label) {
    this.root = root;
    this.poiTabIcon = poiTabIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearIconLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.linearIcon;
      ImageView poiTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (poiTabIcon == null) {
        break missingId;
      }

      id = ResourceIds.linearLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new LinearIconLabelBinding((LinearLayout) rootView, poiTabIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LinearIconLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no layout params come from a parent and the
    // view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearIconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.linearIconLabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
