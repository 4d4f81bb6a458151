/*
 * Binds the title, subtitle and arrow views of the selectable row and sends taps on the root view
 * to the holder's onRootClicked. unbind clears those fields and detaches the root listener, and it
 * throws if called twice.
 */
package ir.obredex.presentation.settings.recycler.viewhodler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class SelectableViewHolder_ViewBinding implements Unbinder {
  private SelectableViewHolder target;

  private View rootView;

  public SelectableViewHolder_ViewBinding(final SelectableViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubTitle'", TextView.class);
    // ivArrow is stored as a plain View, so its layout element may be of any type; the holder only
    // changes its visibility.
    target.ivArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    view = Utils.findRequiredView(source, R.id.root, "method 'onRootClicked'");
    rootView = view;
    // Root taps pass through a debouncing listener, which filters quick repeat taps before
    // onRootClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivArrow = null;

    // Detaching the listener removes the root view's hold on the holder through the anonymous
    // listener.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
