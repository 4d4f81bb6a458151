/*
 * Fills TaxiPlanViewHolder's five row views from the item view and nulls them on unbind. The
 * holder's constructor reaches this class through ButterKnife.bind.
 */
package ir.obredex.presentation.taxi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TaxiPlanViewHolder_ViewBinding implements Unbinder {
  private TaxiPlanViewHolder target;

  public TaxiPlanViewHolder_ViewBinding(TaxiPlanViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the row layout lacks the id or
    // holds another view type, so a layout change fails when the holder is created rather than
    // when bind runs.
    target.name = Utils.findRequiredViewAsType(source, 2131363477, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, 2131363478, "field 'price'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, 2131362564, "field 'icon'", ImageView.class);
    target.requestTaxiButton = Utils.findRequiredViewAsType(source, 2131362080, "field 'requestTaxiButton'", Button.class);
    target.subName = Utils.findRequiredViewAsType(source, 2131363479, "field 'subName'", TextView.class);
  }

  @Override
  public void unbind() {
    TaxiPlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.price = null;
    target.icon = null;
    target.requestTaxiButton = null;
    target.subName = null;
  }
}
