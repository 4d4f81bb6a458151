/*
 * Wraps a layout made of one TextView. inflate creates it from LayoutRes.textView, and bind casts
 * the root and stores it as both root and text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes;

public final class TextViewBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object that getRoot returns.
   */
  @NonNull
  public final TextView text;

  private TextViewBinding2(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.textView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding2 bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message rootView. A root that is not a TextView
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;
    return new TextViewBinding2(text, text);
  }
}
