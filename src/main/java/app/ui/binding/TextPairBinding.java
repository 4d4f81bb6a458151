/*
 * Binds a ConstraintLayout root holding two TextViews and a separator view. inflate creates the
 * root detached, adds it to the parent when asked, and passes it to bind. bind resolves title,
 * subtitle and separator in that order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class TextPairBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Typed as a plain View, so any kind of view carrying pairSeparator satisfies the lookup.
   */
  public final View separator;

  private TextPairBinding(ConstraintLayout rootView, TextView titleText,
      TextView subtitleText, View separator) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.separator = separator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextPairBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets the layout root rather than the parent. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutRes.textPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextPairBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If the subtitle and separator were both missing, only pairSubtitle would appear in the
    // message, because lookups stop at the first null.
    missingId: {
      id = ResourceIds.pairTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.pairSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.pairSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast comes after all three lookups. A wrong root type therefore shows up as
      // ClassCastException only when every child exists.
      return new TextPairBinding((ConstraintLayout) rootView, titleText, subtitleText, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
