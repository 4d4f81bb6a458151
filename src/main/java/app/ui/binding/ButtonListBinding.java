/*
 * Inflates or wraps a layout holding a MaterialButton and a RecyclerView under a ConstraintLayout,
 * and exposes them as typed fields. inflate builds the tree and hands it to bind, which looks up
 * each child in order. bind either returns the holder or throws, naming the first child that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.R;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnSaveNewPlace;

  @NonNull
  public final RecyclerView rvSavedPlaces;

  private ButtonListBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnSaveNewPlace,
      @NonNull RecyclerView rvSavedPlaces) {
    this.root = root;
    this.btnSaveNewPlace = btnSaveNewPlace;
    this.rvSavedPlaces = rvSavedPlaces;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params suited to parent
    // without attaching it. Attaching is done just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.l_actions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break out of the labeled block id still
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.button_list_action_button;
      MaterialButton btnSaveNewPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNewPlace == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView rvSavedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedPlaces == null) {
        break missingId;
      }

      return new ButtonListBinding((ConstraintLayout) rootView, btnSaveNewPlace, rvSavedPlaces);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
