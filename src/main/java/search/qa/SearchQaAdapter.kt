/*
 * Binds search question-and-answer items to list rows. createViewHolder inflates a
 * DividerFourTextBinding for each row and passes it, with the shared action handler, to
 * SearchQaViewHolder. modelClass reports SearchQaItem as this binder's item type.
 */
package search.qa

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import app.ui.binding.DividerFourTextBinding
import search.items.SearchQaItem

/**
 * @property searchActionHandler handler for interactions with the UI, e.g. clicks
 */
class SearchQaAdapter(
    private val searchActionHandler: SearchActions,
) : ItemViewBinder<SearchQaItem>() {

    private val itemClass = SearchQaItem::class.java
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchQaItem> {
        // The parent is passed only so the row gets its layout params; attaching the view is left
        // to the caller.
        val binding = DividerFourTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchQaViewHolder(binding, searchActionHandler)
    }

    override val modelClass: Class<SearchQaItem>
        get() = itemClass


    override fun areItemsTheSame(oldItem: SearchQaItem, newItem: SearchQaItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchQaItem, newItem: SearchQaItem): Boolean {
        return oldItem.questionId == newItem.questionId && oldItem.answerId == newItem.answerId
    }

}
