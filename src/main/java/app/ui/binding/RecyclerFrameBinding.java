/*
 * Binds a FrameLayout root whose one required child is a RecyclerView found by recyclerList.
 * inflate builds the root detached, adds it to the parent when asked, and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RecyclerFrameBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView bundleShortcuts;

  private RecyclerFrameBinding(FrameLayout rootView, RecyclerView bundleShortcuts) {
    this.rootView = rootView;
    this.bundleShortcuts = bundleShortcuts;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RecyclerFrameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind receives the layout root
    // itself. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(LayoutRes.recyclerFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerFrameBinding bind(View rootView) {
    // id holds the looked-up view id, reported if that view is missing.
    int id;
    // With a single lookup there is no ordering to consider. The block ends either in a binding
    // or, when the RecyclerView is absent, in the exception below.
    missingId: {
      id = ResourceIds.recyclerList;
      RecyclerView bundleShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (bundleShortcuts == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after the child was
      // already found.
      return new RecyclerFrameBinding((FrameLayout) rootView, bundleShortcuts);
    }
    // Reached only when recyclerList is not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
