/*
 * Wraps a FrameLayout-rooted layout that holds one TextView label. bind takes the root itself as
 * container, looks up the label by ID, and throws a NullPointerException naming that ID if it is
 * absent. inflate builds the tree from the frame-label layout resource before binding it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FrameLayoutLabelBinding implements ViewBinding {
  private final FrameLayout root;

  /**
   * Same object as root: bind assigns the cast root view here rather than looking a child up by
   * ID.
   */
  public final FrameLayout container;

  public final TextView label;

  private FrameLayoutLabelBinding(FrameLayout root, FrameLayout container, TextView label) {
    this.root = root;
    this.container = container;
    this.label = label;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FrameLayoutLabelBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // This cast runs before the label lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view error.
      FrameLayout container = (FrameLayout) rootView;
      id = ResourceIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new FrameLayoutLabelBinding((FrameLayout) rootView, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FrameLayoutLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.frameLabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
