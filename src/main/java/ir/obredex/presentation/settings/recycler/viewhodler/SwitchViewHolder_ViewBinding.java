/*
 * Binds the switch and title of a switch row and sends debounced root taps to onRootClicked, which
 * flips the switch. unbind clears both fields, detaches the root listener, and throws on a second
 * call.
 */
package ir.obredex.presentation.settings.recycler.viewhodler;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class SwitchViewHolder_ViewBinding implements Unbinder {
  private SwitchViewHolder target;

  private View rootView;

  public SwitchViewHolder_ViewBinding(final SwitchViewHolder target, View source) {
    this.target = target;

    View view;
    // The switch1 view must be a SwitchCompat, or the bind fails here, before the holder registers
    // itself as the switch's change listener.
    target.mySwitch = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'mySwitch'", SwitchCompat.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onRootClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SwitchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySwitch = null;
    target.tvTitle = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
