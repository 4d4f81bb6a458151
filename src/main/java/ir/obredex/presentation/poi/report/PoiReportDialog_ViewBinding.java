/*
 * Connects PoiReportDialog's bound fields and its submit click to the inflated layout, and later
 * disconnects them. Each lookup fails with a message naming the field if the id is missing or has
 * another type. Submit taps reach onSubmitClicked through a debouncing listener.
 */
package ir.obredex.presentation.poi.report;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class PoiReportDialog_ViewBinding implements Unbinder {
  private PoiReportDialog target;

  private View submitView;

  public PoiReportDialog_ViewBinding(PoiReportDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Kept so unbind can detach the click listener after the dialog's btnSubmit field has been
    // cleared.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
  }

  @Override
  public void unbind() {
    PoiReportDialog target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.llOptions = null;
    target.pbLoading = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
