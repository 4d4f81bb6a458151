/*
 * Binds text_only, a layout whose root is a single TextView, so bind only checks for null and
 * casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes;

/** View binding for the text_only layout. */
public final class TextOnlyBinding implements ViewBinding {
  private final TextView root;

  public final TextView textView;

  private TextOnlyBinding(TextView root, TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextOnlyBinding bind(View rootView) {
    // The explicit check makes a null root fail with a NullPointerException naming rootView; after
    // it, root and textView are the same TextView object, and a non-TextView root throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView textView = (TextView) rootView;

    return new TextOnlyBinding((TextView) rootView, textView);
  }
}
