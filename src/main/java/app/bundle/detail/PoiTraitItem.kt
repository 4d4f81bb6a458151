/*
 * Describes one point-of-interest trait row; its factory builds a PoiTraitViewHolder over an
 * ImageTextLayoutBinding.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.ImageTextLayoutBinding
import ir.obredex.domain.entity.poi.PoiTraitEntity

class PoiTraitItem(val poiTraitEntity: PoiTraitEntity) : ListItem() {
    override val itemType: Int
        get() = LayoutRes.poiTraitItem

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem> get() {
        return { parent ->
            val binding =
                ImageTextLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            // The parent only supplies layout params here; the cast is unchecked, so only
            // PoiTraitItem instances may reach this holder.
            PoiTraitViewHolder(binding) as ItemViewHolder<ListItem>
        }
    }
}
