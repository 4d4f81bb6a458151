/*
 * Binds single_text_view: a FrameLayout root with one required TextView found by
 * ResourceIds.message_text, the same ID constant that DialogButtonsBinding uses for its message
 * text.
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

/** View binding for the single_text_view layout. */
public final class SingleTextBinding implements ViewBinding {
  private final FrameLayout root;

  public final TextView textView;

  private SingleTextBinding(FrameLayout root, TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.single_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleTextBinding bind(View rootView) {
    // With a single lookup there is no labeled block; the missing-ID message is built inline when
    // the lookup returns null.
    int id = ResourceIds.message_text;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast to FrameLayout happens only after the text view was found.
    return new SingleTextBinding((FrameLayout) rootView, textView);
  }
}
