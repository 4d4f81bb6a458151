/*
 * Fills the title and icon fields of a PoiDetailsRowViewHolder from its item view, and sends
 * clicks on header_view through a debouncing listener to onRootViewClicked. The header view is
 * kept in a private field so unbind can detach that listener. unbind nulls target first, so a
 * repeated call throws.
 */
package ir.obredex.presentation.poi.details.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;
import ir.obredex.presentation.widgets.TextVisualView;

public class PoiDetailsRowViewHolder_ViewBinding implements Unbinder {
  private PoiDetailsRowViewHolder target;

  private View viewHeader;

  public PoiDetailsRowViewHolder_ViewBinding(final PoiDetailsRowViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvvTitle = Utils.findRequiredViewAsType(source, R.id.tvv_title, "field 'tvvTitle'", TextVisualView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // header_view has no field on the holder, so viewHeader is the only reference to it that is
    // kept.
    view = Utils.findRequiredView(source, R.id.header_view, "method 'onRootViewClicked'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PoiDetailsRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvvTitle = null;
    target.ivIcon = null;

    viewHeader.setOnClickListener(null);
    viewHeader = null;
  }
}
