/*
 * Wires the restriction dialog's views to the fragment. It fills five view fields and attaches
 * debounced click listeners that call the fragment's help, close and save handlers. Both the help
 * button and the help icon call onBtnHelpClicked. The clicked views are also kept in private
 * fields, so unbind can detach their listeners after it clears the fragment's fields. unbind works
 * once and throws on a repeat call.
 */
package ir.obredex.presentation.settings.restriction;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.obredex.R;

public final class RestrictionSettingsDialogFragment_ViewBinding implements Unbinder {
  private RestrictionSettingsDialogFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the fragment's btnHelp field is cleared
   * separately.
   */
  private View helpButtonView;

  private View helpIconView;

  /**
   * The close and save views have no field in the fragment, so these private references are the
   * only ones unbind can use to detach their listeners.
   */
  private View closeView;

  private View saveView;

  public RestrictionSettingsDialogFragment_ViewBinding(RestrictionSettingsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_restriction_help, "field 'btnHelp' and method 'onBtnHelpClicked'");
    target.btnHelp = view;
    helpButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows too quickly after one
    // it has already handled, so a double tap calls the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter captured by the listener, not the field, so the
        // call does not depend on this.target still being set.
        target.onBtnHelpClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_restriction_help, "field 'ivHelp' and method 'onBtnHelpClicked'");
    target.ivHelp = view;
    helpIconView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnHelpClicked();
      }
    });
    target.tvRestrictionTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_restriction_title, "field 'tvRestrictionTitle'", TextView.class);
    target.tvRestrictionMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_restriction_message, "field 'tvRestrictionMessage'", TextView.class);
    target.rvRestrictions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_restrictions, "field 'rvRestrictions'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClicked'");
    saveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RestrictionSettingsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before anything else, so a second unbind stops at the check above
    // instead of calling setOnClickListener on view fields that are already null.
    this.target = null;

    target.btnHelp = null;
    target.ivHelp = null;
    target.tvRestrictionTitle = null;
    target.tvRestrictionMessage = null;
    target.rvRestrictions = null;

    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
    helpIconView.setOnClickListener(null);
    helpIconView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
