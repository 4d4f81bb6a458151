/*
 * Wraps a FrameLayout root with no child views, so bind only rejects null and casts. inflate
 * creates the root detached and adds it to the parent when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import app.res.LayoutRes;

public final class FrameContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FrameContainerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.frameContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameContainerBinding bind(View rootView) {
    // There are no id lookups to fail here, so null is the only input rejected with a message. A
    // root that is not a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrameContainerBinding((FrameLayout) rootView);
  }
}
