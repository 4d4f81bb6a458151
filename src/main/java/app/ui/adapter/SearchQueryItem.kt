/*
 * Describes a search query row. text is always shown, fixLabel and fixText are shown only when
 * non-empty, and tapping the fix text passes queryText to onQueryClickListener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchQueryBinding
import app.resource.R
import app.adapter.BaseItem
import app.adapter.BaseViewHolder

class SearchQueryItem(
    val text: String,
    val fixLabel: String?,
    val fixText: String?,
    val queryText: String?,
    val onQueryClickListener: (String) -> Unit
) : BaseItem() {

    override val layoutId: Int
        get() = R.layout.search_query

    override val viewHolderFactory: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent ->
            val binding = SearchQueryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            @Suppress("UNCHECKED_CAST")
            SearchQueryViewHolder(binding) as BaseViewHolder<BaseItem>
        }
}
