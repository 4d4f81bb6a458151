/*
 * Describes a list row for a saved place that may be absent, so the row can show either the place
 * or an empty placeholder. The two callbacks are handed to the SavedPlaceOptionsViewHolder that
 * viewHolderFactory creates: the first for row taps, receiving a possibly null entity, and the
 * second for the options icon, receiving a non-null entity.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.OptionsItemBinding
import app.resource.ResourceIds2
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceOptionsItem(
    var entity: SavedPlaceEntity?,
    private val clickListener: (SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (SavedPlaceEntity) -> Unit
) : BaseItem() {
    override val layoutId: Int
        get() = ResourceIds2.savedPlaceOptionsItem

    override val viewHolderFactory: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent -> createViewHolder(this, parent) }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun createViewHolder(item: SavedPlaceOptionsItem, parent: ViewGroup): BaseViewHolder<BaseItem> {
            return SavedPlaceOptionsViewHolder(
                clickListener = item.clickListener,
                clickOptionListener = item.clickOptionListener,
                binding = OptionsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) as BaseViewHolder<BaseItem>
        }
    }
}
