/*
 * ButterKnife binding for RemovePoiFragment. The constructor fills six view fields from the
 * inflated layout and attaches debounced click listeners to two of them: the cause text field
 * opens the cause sheet and the submit button submits. unbind nulls all six fields, detaches both
 * listeners, and throws if it is called again.
 */
package ir.obredex.presentation.poi.editdelete.delete;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import ir.obredex.R;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

import butterknife.internal.Utils;

public class RemovePoiFragment_ViewBinding implements Unbinder {

  private RemovePoiFragment target;

  /**
   * The two click targets are also held here, so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View deleteCauseView;

  private View submitView;

  public RemovePoiFragment_ViewBinding(final RemovePoiFragment target, View source) {
    this.target = target;

    View view;
    target.appToolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'appToolbar'",
        AppToolbar.class);
    // The cause field is looked up once and serves both as the etDeletCause field and as the click
    // target, so a tap on the text field opens the sheet.
    view =
        Utils.findRequiredView(source, R.id.et_delete_cause, "field 'etDeletCause' and method 'onDeleteCauseClicked'");
    target.etDeletCause =
        Utils.castView(view, R.id.et_delete_cause, "field 'etDeletCause'", EditText.class);
    deleteCauseView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteCauseClicked();
      }
    });
    target.etDescription =
        Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    target.llInputs = Utils.findRequiredView(source, R.id.ll_inputs, "field 'llInputs'");
    target.loadingStateView = Utils.findRequiredViewAsType(source, R.id.loading_state, "field 'loadingStateView'",
        LoadingErrorStateView.class);
  }

  @Override
  public void unbind() {
    RemovePoiFragment target = this.target;
    // target works as the bound flag: it is cleared first, so a second unbind throws instead of
    // touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appToolbar = null;
    target.etDeletCause = null;
    target.etDescription = null;
    target.btnSubmit = null;
    target.llInputs = null;
    target.loadingStateView = null;

    deleteCauseView.setOnClickListener(null);
    deleteCauseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
