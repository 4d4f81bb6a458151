/*
 * Binds SearchHistoryViewHolder's query TextView and delete Button by id and type, then nulls both
 * in unbind(); the holder installs its own click listeners.
 */
package ir.obredex.presentation.search.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public class SearchHistoryViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryViewHolder target;

  public SearchHistoryViewHolder_ViewBinding(SearchHistoryViewHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvText'", TextView.class);
    // The delete view must be a Button in the layout, or the typed lookup throws.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete_history_row, "field 'tvDelete'", Button.class);
  }

  @Override
  public void unbind() {
    SearchHistoryViewHolder target = this.target;
    // A second unbind() throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvDelete = null;
  }
}
