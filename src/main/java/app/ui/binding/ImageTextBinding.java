/*
 * Binds a LinearLayout root holding one ImageView and two MaterialTextViews. inflate creates the
 * root without attaching, adds it to the parent on request, and hands it to bind. bind resolves
 * the three children in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found by imageTextIcon, the first id checked, so its absence is reported ahead of any missing
   * text view.
   */
  public final ImageView tasterScoreIcon;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  private ImageTextBinding(LinearLayout rootView, ImageView tasterScoreIcon,
      MaterialTextView titleText, MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.tasterScoreIcon = tasterScoreIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(LayoutRes.imageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order is icon, title, subtitle. With both text views absent, the message names
    // imageTextTitle.
    missingId: {
      id = ResourceIds.imageTextIcon;
      ImageView tasterScoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (tasterScoreIcon == null) {
        break missingId;
      }

      id = ResourceIds.imageTextTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.imageTextSubtitle;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ImageTextBinding((LinearLayout) rootView, tasterScoreIcon, titleText, subtitleText);
    }
    // Only reachable through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
