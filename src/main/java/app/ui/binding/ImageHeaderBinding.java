/*
 * Maps a ConstraintLayout-rooted header with a ShapeableImageView, a divider and five TextViews
 * onto typed fields. bind searches the root for seven IDs in a fixed order: avatar, divider,
 * title, subtitle, detail, caption, footer. It constructs the binding only when all are present
 * and otherwise throws a NullPointerException naming the first missing one. inflate creates the
 * header from its layout resource, optionally adds it to the parent, then binds it. The divider,
 * title and subtitle IDs are the same ones DividerFourTextBinding looks up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageHeaderBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Filled from the avatar ID; the field name does not select the view.
   */
  public final ShapeableImageView contributeImage;

  public final View divider;

  public final TextView title;

  public final TextView subtitle;

  public final TextView detail;

  /**
   * Filled from the caption ID.
   */
  public final TextView textProductDesc;

  public final TextView footer;

  private ImageHeaderBinding(ConstraintLayout root, ShapeableImageView contributeImage, View divider,
      TextView title, TextView subtitle, TextView detail, TextView textProductDesc, TextView footer) {
    this.root = root;
    this.contributeImage = contributeImage;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
    this.textProductDesc = textProductDesc;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ImageHeaderBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // When several children are absent, the earliest in this order is reported; e.g. missing
      // both detail and footer yields a message naming detail.
      id = ResourceIds.avatar;
      ShapeableImageView contributeImage = ViewBindings.findChildViewById(rootView, id);
      if (contributeImage == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = ResourceIds.caption;
      TextView textProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (textProductDesc == null) {
        break missingId;
      }

      id = ResourceIds.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // All seven children are non-null here; only the root cast can still fail, with
      // ClassCastException.
      return new ImageHeaderBinding((ConstraintLayout) rootView, contributeImage, divider, title, subtitle, detail, textProductDesc, footer);
    }
    // Reports the resource name of id, in package:type/entry form, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImageHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the addView below is the only attachment; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutRes.imageHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
