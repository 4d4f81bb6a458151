/*
 * Wires PoiReportOptionView's checkbox, title and divider fields to the views in its row layout.
 * Debounced clicks on the row root go to onBgClick. Each lookup fails with a message naming the
 * field or method when the id is absent or has another type. unbind clears the fields, detaches
 * the listener and throws if it is called twice.
 */
package ir.obredex.presentation.poi.report;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class PoiReportOptionView_ViewBinding implements Unbinder {
  private PoiReportOptionView target;

  private View reportRootView;

  public PoiReportOptionView_ViewBinding(final PoiReportOptionView target, View source) {
    this.target = target;

    View view;
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // No field holds the row root; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.report_root, "method 'onBgClick'");
    // Kept so unbind can remove the listener later.
    reportRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgClick();
      }
    });
  }

  @Override
  public void unbind() {
    PoiReportOptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheck = null;
    target.tvTitle = null;
    target.divider = null;

    reportRootView.setOnClickListener(null);
    reportRootView = null;
  }
}
