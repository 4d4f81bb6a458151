/*
 * Binds the pt_route layout, a LinearLayout root holding a RecyclerView, a MaterialButton and a
 * TextView, to typed fields. Both inflate overloads inflate the layout and pass its root to bind,
 * which looks up each child by id and either builds the binding or throws, naming the first id it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class PtRouteBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView etaView;

  private PtRouteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton actionButton, @NonNull TextView etaView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.etaView = etaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means inflate returns the
    // new root itself, not the parent, so bind searches the right view.
    View root = inflater.inflate(R.layout.pt_route, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtRouteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out to the throw below, with id still
    // holding the id that was missing.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.etaView;
      TextView etaView = ViewBindings.findChildViewById(rootView, id);
      if (etaView == null) {
        break missingId;
      }

      // The root view must be a LinearLayout; any other view type throws ClassCastException here.
      return new PtRouteBinding((LinearLayout) rootView, recyclerView, actionButton, etaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
