/*
 * Wraps a FrameLayout root holding one RecyclerView and exposes the root twice, as root and as
 * container, plus the list. bind casts the root, finds the list by ID, and throws a
 * NullPointerException naming that ID if it is absent. There is no inflate method here, so the
 * view tree must already exist when bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class FrameRecyclerBinding implements ViewBinding {
  private final FrameLayout root;

  public final FrameLayout container;

  public final RecyclerView list;

  private FrameRecyclerBinding(FrameLayout root, FrameLayout container, RecyclerView list) {
    this.root = root;
    this.container = container;
    this.list = list;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FrameRecyclerBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // The cast precedes the lookup, so a non-FrameLayout root throws ClassCastException before
      // the list is searched.
      FrameLayout container = (FrameLayout) rootView;
      id = ResourceIds.frameList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // root and container receive the same cast view.
      return new FrameRecyclerBinding((FrameLayout) rootView, container, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
