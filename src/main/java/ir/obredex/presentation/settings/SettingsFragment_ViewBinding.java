/*
 * Binds SettingsFragment's RecyclerView field and sends debounced taps on the close icon to
 * onCloseClicked. unbind, called from the fragment's onDestroyView, clears both and throws if they
 * are already cleared.
 */
package ir.obredex.presentation.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View closeView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    // closeView is kept only so unbind can detach its click listener.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A repeated unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
