/*
 * Binds and releases the header holder's one title view. The constructor looks it up by id and
 * fails fast if it is absent or not a TextView, and unbind nulls it.
 */
package ir.obredex.presentation.layers.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LayersHeaderViewHolder_ViewBinding implements Unbinder {
  private LayersHeaderViewHolder target;

  public LayersHeaderViewHolder_ViewBinding(LayersHeaderViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, 2131363541, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LayersHeaderViewHolder target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
