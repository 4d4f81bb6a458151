/*
 * Binds a ConstraintLayout-rooted layout holding a button, an icon and a RecyclerView to typed
 * fields. inflate creates the tree from the button-list layout resource and passes it to bind.
 * bind looks up the three children in order and builds the binding only if all are found;
 * otherwise it throws a NullPointerException that names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ButtonListBinding2 implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Filled from the view with the button ID; the field name does not affect which view is found.
   */
  public final MaterialButton btnSaveNewPlace;

  public final AppCompatImageView icon;

  public final RecyclerView rvSavedPlaces;

  private ButtonListBinding2(ConstraintLayout root, MaterialButton btnSaveNewPlace, AppCompatImageView icon,
      RecyclerView rvSavedPlaces) {
    this.root = root;
    this.btnSaveNewPlace = btnSaveNewPlace;
    this.icon = icon;
    this.rvSavedPlaces = rvSavedPlaces;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ButtonListBinding2 bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Order matters for reporting: when several children are absent, the button is the one named
      // in the exception.
      id = ResourceIds.button;
      MaterialButton btnSaveNewPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNewPlace == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.list;
      RecyclerView rvSavedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedPlaces == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type fails only after all three children
      // were found.
      return new ButtonListBinding2((ConstraintLayout) rootView, btnSaveNewPlace, icon, rvSavedPlaces);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ButtonListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from adding the view, so the addView below is the only point
    // where it joins the parent.
    View root = inflater.inflate(LayoutRes.buttonList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
