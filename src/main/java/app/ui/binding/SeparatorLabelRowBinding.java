/*
 * Binds a LinearLayout-rooted row holding a separator view and a TextView label. bind finds the
 * separator and then the label by ID, and throws a NullPointerException naming the first one
 * absent. inflate builds the row from the separator-label-row layout resource, optionally adds it
 * to the parent, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SeparatorLabelRowBinding implements ViewBinding {
  private final LinearLayout root;

  public final View separator;

  public final TextView label;

  private SeparatorLabelRowBinding(LinearLayout root, View separator, TextView label) {
    this.root = root;
    this.separator = separator;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SeparatorLabelRowBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Checked first, so a row lacking both children reports the separator.
      id = ResourceIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.separatorLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after both children were found.
      return new SeparatorLabelRowBinding((LinearLayout) rootView, separator, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SeparatorLabelRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, and the
    // row is added before its children are checked.
    View root = inflater.inflate(LayoutRes.separatorLabelRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
