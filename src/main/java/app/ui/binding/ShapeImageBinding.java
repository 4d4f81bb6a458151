/*
 * Binds a ConstraintLayout root with two AppCompatImageViews, a ShapeableImageView and an
 * AppCompatTextView. inflate creates the root detached, adds it to the parent when asked, and
 * passes it to bind. bind resolves the four children in order and throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ShapeImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivIcon;

  /**
   * Found by imageEnd. Field and id names differ, so the mapping is fixed only by bind.
   */
  public final AppCompatImageView ivBadgeIcon;

  public final ShapeableImageView avatar;

  /**
   * Found by valueText, the same id BarrierContentBinding uses for valueView. Here the found view
   * is assigned to an AppCompatTextView, so a view of an unrelated type would throw
   * ClassCastException.
   */
  public final AppCompatTextView caption;

  private ShapeImageBinding(ConstraintLayout rootView,
      AppCompatImageView ivIcon, AppCompatImageView ivBadgeIcon,
      ShapeableImageView avatar, AppCompatTextView caption) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivBadgeIcon = ivBadgeIcon;
    this.avatar = avatar;
    this.caption = caption;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShapeImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so bind is handed the layout root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(LayoutRes.shapeImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShapeImageBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order is imageStart, imageEnd, avatar, valueText. With avatar and valueText both missing,
    // avatar is the one reported.
    missingId: {
      id = ResourceIds.imageStart;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ResourceIds.imageEnd;
      AppCompatImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new ShapeImageBinding((ConstraintLayout) rootView, ivIcon, ivBadgeIcon, avatar,
          caption);
    }
    // id is left at the first failed lookup. Its resource name is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
