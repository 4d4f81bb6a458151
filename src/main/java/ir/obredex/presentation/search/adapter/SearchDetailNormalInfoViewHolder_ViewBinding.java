/*
 * Binds the two TextViews of SearchDetailNormalInfoViewHolder by id and type, and clears them
 * again in unbind(); there are no click listeners to manage.
 */
package ir.obredex.presentation.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public class SearchDetailNormalInfoViewHolder_ViewBinding implements Unbinder {
  private SearchDetailNormalInfoViewHolder target;

  public SearchDetailNormalInfoViewHolder_ViewBinding(SearchDetailNormalInfoViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.row_search_detail_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.row_search_detail_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchDetailNormalInfoViewHolder target = this.target;
    // Clearing twice is an error, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
  }
}
