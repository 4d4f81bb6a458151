/*
 * Shows a query with an optional correction label and text; only the correction text responds to
 * taps.
 */
package app.ui.adapter

import app.binding.SearchQueryBinding
import app.adapter.BaseViewHolder
import app.ui.util2.setVisible

class SearchQueryViewHolder(
    private val binding: SearchQueryBinding
) : BaseViewHolder<SearchQueryItem>(binding) {

    private var item: SearchQueryItem? = null

    init {
        // Reads the item stored by bind and requires queryText to be non-null when the fix text is
        // tapped.
        binding.tvFixText.setOnClickListener {
            item!!.onQueryClickListener(item!!.queryText!!)
        }
    }

    override fun bind(item: SearchQueryItem) {
        this.item = item
        binding.tvQuery.text = item.text
        // Null or empty values hide their views, so recycled rows do not keep an old label or
        // correction.
        binding.tvFixLabel.setVisible(!item.fixLabel.isNullOrEmpty())
        binding.tvFixLabel.text = item.fixLabel
        binding.tvFixText.setVisible(!item.fixText.isNullOrEmpty())
        binding.tvFixText.text = item.fixText
    }
}
