/*
 * Binds a frame-layout root and one RecyclerView into typed fields, where frameLayout is the root
 * itself rather than a child. inflate creates the view detached, optionally adds it to parent, and
 * then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FrameRecyclerBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * This is the same object as root; it comes from the cast in bind, not from a lookup.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FrameRecyclerBinding2(@NonNull FrameLayout root, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.frameRecycler2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameRecyclerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even when the recycler view is present.
      FrameLayout frameLayout = (FrameLayout) rootView;

      // Only the recyclerView2 ID is looked up, so it is the only name the exception can report.
      id = ResourceIds.recyclerView2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FrameRecyclerBinding2((FrameLayout) rootView, frameLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
