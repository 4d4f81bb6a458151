/*
 * Shows the filter tab bar as a RecyclerView list with one view holder type per FilterItem
 * subtype. getItemViewType maps All to 0, Iconic to 1 and Simple to 2, and onCreateViewHolder maps
 * those same codes back to holders, so the two tables must change together. Every row inflates the
 * same ImagePairBinding layout. The All row gets the callback that takes no argument, and the
 * other two rows get the callback that receives a filter id.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ImagePairBinding

class FilterAdapter(
    private val onFilterItemClicked: (String) -> Unit,
    private val onFiltersClicked: () -> Unit
) : ListAdapter<FilterItem, FilterItemViewHolder>(

    FilterItemDiffCallback()
) {
    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
        val binding = ImagePairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (viewType) {
            0 -> FilterItemViewHolder.MoreFilterViewHolder(binding, onFiltersClicked)
            1 -> FilterItemViewHolder.ExpandableViewHolder(binding, onFilterItemClicked)
            2 -> FilterItemViewHolder.OptionViewHolder(binding, onFilterItemClicked)
            else -> throw IllegalStateException("the filter not handled for showing inside the tab bar")
        }
    }

    /**
     * A fresh copy is passed because ListAdapter skips the diff when handed the same list instance
     * it already holds, so a caller that reuses its list would otherwise see no update.
     */
    fun submitFilterItems(list: List<FilterItem>) {
        submitList(list.toMutableList())
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is FilterItem.All -> 0
            getItem(position) is FilterItem.Iconic -> 1
            getItem(position) is FilterItem.Simple -> 2
            else -> throw IllegalStateException("the filter not handled for showing inside the tab bar")

        }
    }

    class FilterItemDiffCallback : DiffUtil.ItemCallback<FilterItem>() {
        /**
         * Identity uses the filter id, so a changed field makes DiffUtil treat the row as
         * updated, not removed and inserted.
         */
        override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * This relies on the subtypes' data class equality, so a label change from "Filters" to
         * "Filters (2)" makes the row rebind while keeping its position.
         */
        override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean =
            oldItem == newItem
    }
}
