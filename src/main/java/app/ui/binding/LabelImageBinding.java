/*
 * Binds a ConstraintLayout-rooted layout with a TextView label and an ImageView to typed fields.
 * It offers only bind, which finds the label and then the image by ID, and throws a
 * NullPointerException naming the first one absent. There is no inflate method, so the tree must
 * already exist when bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LabelImageBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView label;

  /**
   * Filled from the labelImage ID.
   */
  public final ImageView searchImageIcon;

  private LabelImageBinding(ConstraintLayout root, TextView label, ImageView searchImageIcon) {
    this.root = root;
    this.label = label;
    this.searchImageIcon = searchImageIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static LabelImageBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = ResourceIds.labelText;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.labelImage;
      ImageView searchImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchImageIcon == null) {
        break missingId;
      }

      // The root is cast only after both children were found; a root of another type throws
      // ClassCastException here.
      return new LabelImageBinding((ConstraintLayout) rootView, label, searchImageIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
