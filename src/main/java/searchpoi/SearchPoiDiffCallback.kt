/*
 * Rows with equal ids are treated as the same item, and such a row is rebound only when the two
 * items are not equal by equals.
 */
package searchpoi

import androidx.recyclerview.widget.DiffUtil
import search.items.SearchPoiItem

object SearchPoiDiffCallback : DiffUtil.ItemCallback<SearchPoiItem>() {

    override fun areItemsTheSame(oldItem: SearchPoiItem, newItem: SearchPoiItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SearchPoiItem, newItem: SearchPoiItem): Boolean {
        return oldItem == newItem
    }
}
