/*
 * Wraps the fab_recycler layout, a ConstraintLayout root holding a Guideline, the rvSearchResults
 * list and an ExtendedFloatingActionButton. Unlike the bindings that use ViewBindings, bind here
 * checks only rootView for null and reads each child with findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.viewbinding.ViewBinding;
import ir.obredex.R;

public final class FabRecyclerBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final ExtendedFloatingActionButton actionButton;

  private FabRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull RecyclerView rvSearchResults, @NonNull ExtendedFloatingActionButton actionButton) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.rvSearchResults = rvSearchResults;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params to the inflated root. The root is attached to it
    // only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fab_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabRecyclerBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // findViewById searches rootView and its descendants, and each result is cast to the field's
    // type, so a child of a different class with the same id raises a ClassCastException.
    return new FabRecyclerBinding((ConstraintLayout) rootView,
        (Guideline) rootView.findViewById(R.id.guideline),
        (RecyclerView) rootView.findViewById(R.id.rvSearchResults),
        (ExtendedFloatingActionButton) rootView.findViewById(R.id.actionButton));
  }
}
