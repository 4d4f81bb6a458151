/*
 * Wires the Yes, No and close buttons of a RouteFeedbackFragment's layout to onBtnYesClicked,
 * onBtnNoClicked and close through debouncing click listeners, keeping each view so unbind can
 * remove its listener. No fragment fields are assigned, so unbind only nulls target and clears the
 * three listeners; a second unbind throws IllegalStateException.
 */
package ir.obredex.presentation.routing.feedback;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class RouteFeedbackFragment_ViewBinding implements Unbinder {
  private RouteFeedbackFragment target;

  private View viewBtnYes;

  private View viewBtnNo;

  private View viewClose;

  public RouteFeedbackFragment_ViewBinding(RouteFeedbackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so btnYes, btnNo and btnClose must all
    // exist in the inflated view.
    view = Utils.findRequiredView(source, R.id.btnYes, "method 'onBtnYesClicked'");
    viewBtnYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "method 'onBtnNoClicked'");
    viewBtnNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops its captured reference to the fragment, even if the button
    // views are still held elsewhere.
    viewBtnYes.setOnClickListener(null);
    viewBtnYes = null;
    viewBtnNo.setOnClickListener(null);
    viewBtnNo = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
