/*
 * Renders a CurrentLocationItem as a row with the spacer layout through SearchSpacerViewHolder,
 * which takes no handler.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import search.items.CurrentLocationItem

internal class SearchSpacerDelegate : ItemViewBinder<CurrentLocationItem>() {

    override val modelClass: Class<CurrentLocationItem> = CurrentLocationItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CurrentLocationItem> {
        return SearchSpacerViewHolder(parent)
    }

    /**
     * Any two such items are treated as the same unchanged row, so diffing never rebinds it.
     */
    override fun areItemsTheSame(
        oldItem: CurrentLocationItem,
        newItem: CurrentLocationItem
    ): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: CurrentLocationItem, newItem: CurrentLocationItem): Boolean {
        return true
    }
}
