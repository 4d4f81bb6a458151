/*
 * Shows one unpinned history entry with its title and full address. Tapping the row calls
 * onNavigationClicked and tapping the pin button calls onPinClicked, each with the entity from the
 * most recent bind.
 */
package navigationhistory

import android.view.View
import app.geo.BindingViewHolder
import app.ui.binding.UnpinnedItemBinding
import ir.obredex.domain.entity.NavigationHistoryEntity

class UnpinnedViewHolder(
    private val onNavigationClicked: (NavigationHistoryEntity) -> Unit,
    private val onPinClicked: (NavigationHistoryEntity) -> Unit,
    private val binding: UnpinnedItemBinding
) : BindingViewHolder<UnpinnedItem>(binding.root) {

    init {
        // Listeners are attached once and are not swapped on rebind; they always read the item
        // field.
        binding.root.setOnClickListener(::onNavigationClick)
        binding.pinButton.setOnClickListener(::onPinClick)
    }

    /**
     * Null until the first bind, so clicks before then are ignored.
     */
    private var item: UnpinnedItem? = null

    private fun onPinClick(view: View) {
        item?.let {
            onPinClicked(it.entity)
        }
    }

    private fun onNavigationClick(view: View) {
        item?.let {
            onNavigationClicked(it.entity)
        }
    }


    override fun bind(item: UnpinnedItem) {
        this.item = item
        binding.title.text = item.title
        binding.address.text = item.entity.fullAddress
    }

}
