/*
 * Binds the loading_recycler layout, exposing its loading and error view, a RecyclerView, a
 * MaterialCardView and a FrameLayout container under a LinearLayout root. Both inflate overloads
 * inflate the layout and pass the root to bind, which resolves the four children in a fixed order
 * and returns a holder whose final fields always point at them. If any child is absent, bind
 * throws naming the first one missing instead of returning a partial holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import ir.obredex.R;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

public final class LoadingRecyclerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoomLoadingErrorView errorView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout container;

  private LoadingRecyclerBinding(@NonNull LinearLayout rootView, @NonNull BoomLoadingErrorView errorView, @NonNull RecyclerView list, @NonNull MaterialCardView card, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.list = list;
    this.card = card;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes yield no layout params and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is the layout root itself; a
    // true attachToParent adds it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.loading_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id on the absent view. For example, if
    // errorView and list are found but card is not, id is R.id.card, container is not looked up,
    // and the message names card.
    missingId: {
      id = R.id.errorView;
      BoomLoadingErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.card;
      // A view with the card id but of a class other than MaterialCardView fails with a
      // ClassCastException at this assignment.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The holder is built only after all four lookups pass; the root must be a LinearLayout for
      // the cast.
      return new LoadingRecyclerBinding((LinearLayout) rootView, errorView, list, card, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
