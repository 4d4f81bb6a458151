/*
 * Finds the title TextView and the TabSwitcher inside the row view by id and writes them into the
 * holder's fields. unbind clears both fields and can succeed only once: the first call sets target
 * to null, so a second call throws IllegalStateException.
 */
package ir.obredex.presentation.settings.recycler.viewhodler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.obredex.R;
import ir.obredex.presentation.widgets.TabSwitcher;

public class TabSwitcherViewHolder_ViewBinding implements Unbinder {
  private TabSwitcherViewHolder target;

  public TabSwitcherViewHolder_ViewBinding(TabSwitcherViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has a different class; the quoted text
    // names the field in that error.
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabSwitcher = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabSwitcher, "field 'tabSwitcher'", TabSwitcher.class);
  }

  @Override
  public void unbind() {
    TabSwitcherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabSwitcher = null;
  }
}
