/*
 * Binds a title text view and a RecyclerView under a linear-layout root. inflate produces a
 * detached view, optionally adds it to parent, and then calls bind.
 */
package app.ui.binding;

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

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class LinearTextRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Read from the title ID, while recyclerView comes from the recyclerView ID.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  private LinearTextRecyclerBinding(@NonNull LinearLayout root, @NonNull TextView textView,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearTextRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.linearTextRecycler, parent, false);
    // The add happens before bind, so if bind throws, the view is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title first, then recyclerView; id holds whichever ID was being searched when
    // the block is left.
    missingId: {
      id = ResourceIds.title;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, which can only happen after
      // both children are found.
      return new LinearTextRecyclerBinding((LinearLayout) rootView, textView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
