/*
 * Butter Knife view binding for DiscoverViewsHandler: the constructor finds the rv_poi_bundles
 * view in source and assigns it to the target's rvPoiBundles field, and unbind clears that field
 * again.
 */
package ir.obredex.presentation.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public final class DiscoverViewsHandler_ViewBinding implements Unbinder {
  private DiscoverViewsHandler target;

  public DiscoverViewsHandler_ViewBinding(DiscoverViewsHandler target, View source) {
    this.target = target;

    target.rvPoiBundles = Utils.findRequiredViewAsType(source, R.id.rv_poi_bundles, "field 'rvPoiBundles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscoverViewsHandler target = this.target;
    // Because target is nulled on the first unbind, a second call fails here rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPoiBundles = null;
  }
}
