/*
 * Shows a list of filter sections in a RecyclerView, choosing a multi-select, single-select or
 * grid holder by the section's type. The adapter owns the section list. When a holder reports new
 * selections, the adapter writes them into the choices of that section in place and passes the
 * whole list to onFilterSelectionChange.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GridSectionBinding
import app.ui.binding.SelectableGroupBinding
import ir.obredex.domain.entity.filter.FilterType

class FilterSectionAdapter(
    private val onFilterSelectionChange: (List<FilterSection>) -> Unit
) : RecyclerView.Adapter<FilterViewHolder>() {

    private val singleChoiceViewType = 0
    private val multiChoiceViewType = 1
    private val featuredViewType = 2

    private val filters = mutableListOf<FilterSection>()

    fun indexOfFilter(id: String) =
        filters.indexOfFirst { q -> q.id == id }

    /**
     * Returns the live backing list, so later setFilters calls or selection changes show through.
     */
    fun getFilters() = filters

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // The callback gets the section index and pairs of choice id and new selected flag.
        holder.bind(filters[position]) { index, selectedItems ->
            val selectedTags = filters[index!!].choices
            // Every choice needs a pair with its id, or first throws; pairs with unknown ids are
            // ignored.
            selectedTags.forEach { tag ->
                tag.selected = selectedItems.first { (selectedId, _) -> selectedId == tag.id }.second
            }
            // The same mutable list is passed, not a copy.
            onFilterSelectionChange(filters)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return if (viewType == multiChoiceViewType) {
            val binding = SelectableGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            FilterViewHolder.SelectableGroupViewHolder.MultiSelectGroupViewHolder(binding)
        } else if (viewType == singleChoiceViewType) {
            val binding = SelectableGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            FilterViewHolder.SelectableGroupViewHolder.SingleSelectGroupViewHolder(
                binding
            )
        } else if (viewType == featuredViewType) {
            val binding = GridSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            FilterViewHolder.SingleSelectGridViewHolder(
                binding
            )
        } else {
            // Not reached for types from getItemViewType, which only returns the three values
            // above.
            throw IllegalStateException("View type is not handled")
        }
    }

    fun setFilters(list: List<FilterSection>) {
        filters.clear()
        filters.addAll(list)
        // The whole list is rebound since no diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = filters.size

    override fun getItemViewType(position: Int): Int {
        // Types other than the three listed fall back to the multi-choice holder.
        return when (filters[position].type) {
            FilterType.MULTI_CHOICE -> {
                multiChoiceViewType
            }
            FilterType.SINGLE_CHOICE -> {
                singleChoiceViewType
            }
            FilterType.FEATURED_MULTI_CHOICE -> {
                featuredViewType
            }
            else -> {
                multiChoiceViewType
            }
        }
    }
}
