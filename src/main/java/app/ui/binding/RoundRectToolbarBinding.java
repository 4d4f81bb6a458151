/*
 * Binds a ConstraintLayout-rooted section holding a RoundRectView, a toolbar, a button, an image,
 * a list and two text views. inflate builds it from LayoutRes.roundRectToolbar, optionally
 * attaches it to parent and calls bind. bind looks up the seven children in a fixed order, keeping
 * the current id so that the first one not found is named in the NullPointerException it throws.
 * The root is cast only after all seven are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RoundRectToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectView roundRect;

  /**
   * Read from ResourceIds.label, not an id named title. FilterFormBinding binds the same id to its
   * label field.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Comes from ResourceIds.actionButton.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * Read from ResourceIds.image, so the field name has no effect on which view is found.
   */
  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView subtitle;

  private RoundRectToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectView roundRect, @NonNull TextView title, @NonNull AppToolbar toolbar,
      @NonNull MaterialButton button, @NonNull ImageView ivMap, @NonNull RecyclerView list,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.roundRect = roundRect;
    this.title = title;
    this.toolbar = toolbar;
    this.button = button;
    this.ivMap = ivMap;
    this.list = list;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundRectToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(LayoutRes.roundRectToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundRectToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ResourceIds.roundRect;
      RoundRectView roundRect = (RoundRectView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (roundRect == null) {
        break missingId;
      }

      // A TextView missing under this id is reported before toolbar, button, image, list or
      // subtitle are looked up.
      id = ResourceIds.label;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AppToolbar toolbar = (AppToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      MaterialButton button = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.image;
      ImageView ivMap = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = ResourceIds.list;
      // The view under ResourceIds.list must be a RecyclerView or this cast throws
      // ClassCastException.
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. title and subtitle are both
      // TextView, so swapping them would compile yet bind the wrong views.
      return new RoundRectToolbarBinding((ConstraintLayout) rootView, roundRect, title, toolbar,
          button, ivMap, list, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
