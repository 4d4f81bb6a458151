/*
 * Binds a ConstraintLayout root holding two AppCompatImageViews and two TextViews. inflate builds
 * the root detached, adds it to the parent when asked, and hands it to bind. bind resolves the
 * icons, then the texts, and throws naming the first view missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class TwoImageTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found by iconStart, the first id checked, so its absence is reported before any other.
   */
  public final AppCompatImageView iconStart;

  /**
   * Found by iconEnd, the second lookup. It is the same type as iconStart, so the lookup order
   * alone decides which id fills which field.
   */
  public final AppCompatImageView iconEnd;

  public final TextView titleText;

  public final TextView subtitleText;

  private TwoImageTextBinding(ConstraintLayout rootView,
      AppCompatImageView iconStart, AppCompatImageView iconEnd,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TwoImageTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind is given the layout root. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(LayoutRes.twoImageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoImageTextBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order is iconStart, iconEnd, title, subtitle. With iconEnd and the subtitle both missing,
    // the message names iconEnd.
    missingId: {
      id = ResourceIds.iconStart;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = ResourceIds.iconEnd;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = ResourceIds.twoImageTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.twoImageSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The two icons and the two texts share types, so swapping arguments here would still
      // compile but would cross the fields.
      return new TwoImageTextBinding((ConstraintLayout) rootView, iconStart, iconEnd, titleText,
          subtitleText);
    }
    // Reached only through a break, leaving id at the first failed lookup. That id's resource name
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
