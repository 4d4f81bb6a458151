/*
 * Wraps an already-inflated layout with a ConstraintLayout root, a list and two text views. bind
 * is the only entry point. It resolves pair_list, first_text and second_text in that order and
 * reports the first missing one by resource name in a NullPointerException. After all three are
 * found, the root is cast and everything goes to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the pair_list id.
   */
  @NonNull
  public final RecyclerView rvPoiList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private RecyclerPairBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvPoiList,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.rvPoiList = rvPoiList;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate exists here, so the caller must already have the view tree, with a ConstraintLayout
   * at its root.
   */
  @NonNull
  public static RecyclerPairBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.pair_list;
      RecyclerView rvPoiList = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiList == null) {
        break missingId;
      }

      id = ResourceIds.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed. A wrongly typed root with a
      // missing child therefore reports the missing id first.
      return new RecyclerPairBinding((ConstraintLayout) rootView, rvPoiList, firstText, secondText);
    }
    // If only second_text is absent, id still equals ResourceIds.second_text and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
