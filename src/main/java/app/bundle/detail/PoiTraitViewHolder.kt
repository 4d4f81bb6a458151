/*
 * Binds a POI trait to an icon and a text line, rendering the trait name as HTML.
 */
package app.bundle.detail

import app.listing.ItemViewHolder
import app.ui.binding.ImageTextLayoutBinding
import app.ui.util2.loadImage as loadImageDefaults
import app.ui.util2.setHtmlText

class PoiTraitViewHolder(private val binding: ImageTextLayoutBinding) : ItemViewHolder<PoiTraitItem>(binding) {
    override fun bind(item: PoiTraitItem) {
        val trait = item.poiTraitEntity

        val icon = trait.icon
        if (icon != null) {
            binding.image.loadImageDefaults(icon)
        } else {
            // Clearing the drawable keeps a reused holder from showing the previous trait's icon.
            binding.image.setImageDrawable(null)
        }

        binding.text.setHtmlText(trait.name)
    }
}
