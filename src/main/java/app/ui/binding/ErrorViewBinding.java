/*
 * Binds the error_view layout, whose root is itself the loading/error view; bind checks no child
 * IDs and only wraps the cast root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

/** View binding for the error_view layout. */
public final class ErrorViewBinding implements ViewBinding {
  private final BoomLoadingErrorView root;

  private ErrorViewBinding(BoomLoadingErrorView root) {
    this.root = root;
  }

  @Override
  public BoomLoadingErrorView getRoot() {
    return root;
  }

  public static ErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorViewBinding bind(View rootView) {
    // The explicit check makes a null root fail with a NullPointerException whose message is
    // rootView; a non-null root that is not a BoomLoadingErrorView fails at the cast below with
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ErrorViewBinding((BoomLoadingErrorView) rootView);
  }
}
