/*
 * Connects RestrictionSettingsDialog's annotated fields and click handlers to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up each required view by id.
 * It either assigns the view to a dialog field or keeps it here, wiring click listeners that call
 * the dialog's handler methods. unbind clears both sides and may run only once per binding.
 */
package ir.obredex.presentation.settings.restriction;

import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.obredex.R;

public class RestrictionSettingsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RestrictionSettingsDialog target;

  private View btnEvenOdd;

  private View btnDaily;

  private View btnSaveRestrictions;

  public RestrictionSettingsDialog_ViewBinding(final RestrictionSettingsDialog target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming this field if the layout lacks the id or holds
    // a view of another type, instead of leaving the field null.
    target.txtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.switchDaily = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.switch_daily, "field 'switchDaily'", SwitchCompat.class);
    target.switchEvenOdd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.switch_even_odd, "field 'switchEvenOdd'", SwitchCompat.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_even_odd, "method 'onBtnEvenOddClicked'");
    btnEvenOdd = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it already passed on, so
    // a fast double tap calls the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnEvenOddClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_daily, "method 'onBtnDailyClicked'");
    btnDaily = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDailyClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_save_restrictions, "method 'onBtnSaveClicked'");
    btnSaveRestrictions = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RestrictionSettingsDialog target = this.target;
    // A second call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.switchDaily = null;
    target.switchEvenOdd = null;

    // Listeners are removed so the views no longer hold references back to the dialog.
    btnEvenOdd.setOnClickListener(null);
    btnEvenOdd = null;
    btnDaily.setOnClickListener(null);
    btnDaily = null;
    btnSaveRestrictions.setOnClickListener(null);
    btnSaveRestrictions = null;
  }
}
