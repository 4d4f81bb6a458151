/*
 * Looks up the holder's two MapRepresentationItemView children by id and fails fast if either is
 * absent or of another type. unbind nulls both and throws on a second call.
 */
package ir.obredex.presentation.layers.viewholder;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LayersMapRepresentationsViewHolder_ViewBinding implements Unbinder {
  private LayersMapRepresentationsViewHolder target;

  public LayersMapRepresentationsViewHolder_ViewBinding(LayersMapRepresentationsViewHolder target,
      View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the lookup fails.
    target.satelliteMapRepresentation = Utils.findRequiredViewAsType(source, 2131362693, "field 'satelliteMapRepresentation'", MapRepresentationItemView.class);
    target.normalMapRepresentation = Utils.findRequiredViewAsType(source, 2131362692, "field 'normalMapRepresentation'", MapRepresentationItemView.class);
  }

  @Override
  public void unbind() {
    LayersMapRepresentationsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.satelliteMapRepresentation = null;
    target.normalMapRepresentation = null;
  }
}
