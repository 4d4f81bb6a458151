/*
 * Binds a card root whose only required child is the label found by ResourceIds.card_label. There
 * is no inflate method, so callers must pass an already built view to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import ir.obredex.boom.view.BoomCardView;

/** View binding for a card holding a single label. */
public final class CardTextBinding implements ViewBinding {
  private final BoomCardView root;

  public final BoomCardView card;

  public final TextView label;

  private CardTextBinding(BoomCardView root, BoomCardView card, TextView label) {
    this.root = root;
    this.card = card;
    this.label = label;
  }

  @Override
  public BoomCardView getRoot() {
    return root;
  }

  public static CardTextBinding bind(View rootView) {
    // This cast runs before the label lookup, so a root that is not a BoomCardView fails with
    // ClassCastException ahead of the missing-label check; card and root end up as the same
    // object.
    BoomCardView card = (BoomCardView) rootView;
    int id = ResourceIds.card_label;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CardTextBinding((BoomCardView) rootView, card, label);
  }
}
