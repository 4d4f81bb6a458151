/*
 * Fills the dynamic layer holder's view and color fields from the inflated row. Each view is
 * looked up by id and fails fast if it is absent or of the wrong type. The four colors are
 * resolved once from the row's context when the binding is created.
 */
package ir.obredex.presentation.layers.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LayersDynamicLayerViewHolder_ViewBinding implements Unbinder {
  private LayersDynamicLayerViewHolder target;

  public LayersDynamicLayerViewHolder_ViewBinding(LayersDynamicLayerViewHolder target,
                                                  View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, 2131362533, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131363541, "field 'tvTitle'", TextView.class);
    target.rootView = Utils.findRequiredView(source, 2131362923, "field 'rootView'");
    Context context = source.getContext();
    target.colorNeo = ContextCompat.getColor(context, 2131099998);
    target.colorPrimary = ContextCompat.getColor(context, 2131100068);
    target.colorWhite = ContextCompat.getColor(context, 2131100166);
    target.colorWhiteFive = ContextCompat.getColor(context, 2131100168);
  }

  /**
   * Only the view fields are cleared; the color ints stay set. A second call throws because target
   * was already nulled.
   */
  @Override
  public void unbind() {
    LayersDynamicLayerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.rootView = null;
  }
}
