/*
 * Shows one past search query with a delete button. Tapping the row passes the query to the
 * history listener's click callback, and tapping delete passes it to the delete callback. Both
 * listeners are set once in the constructor and read the item field at click time, so they use the
 * query last bound.
 */
package ir.obredex.presentation.search.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.search.SearchHistoryItem;
import ir.obredex.presentation.search.SearchItem;

class SearchHistoryViewHolder extends SearchItemViewHolder {

    @BindView(R.id.tv_search_history)
    TextView tvText;

    @BindView(R.id.tv_delete_history_row)
    Button tvDelete;

    SearchHistoryItem item;

    public SearchHistoryViewHolder(View v, SearchAdapter.SearchHistoryListener instance) {
        // Uses the one-argument parent constructor, so this row does not report through a
        // search-row listener.
        super(v);
        ButterKnife.bind(this, v);
        v.setOnClickListener(v1 -> onItemSelected(instance, v1));
        tvDelete.setOnClickListener(v12 -> onDeleteClick(instance, v12));
    }

    private void onItemSelected(SearchAdapter.SearchHistoryListener instance, View v) {
        instance.onHistoryClick(item.getQuery());
    }

    private void onDeleteClick(SearchAdapter.SearchHistoryListener instance, View v) {
        instance.onHistoryDeleteClick(item.getQuery());
    }

    @Override
    public void bind(SearchItem item) {
        // Only SearchHistoryItem is accepted; the stored item supplies the query that both click
        // callbacks send.
        this.item = (SearchHistoryItem) item;
        tvText.setText(this.item.getQuery());
    }
}
