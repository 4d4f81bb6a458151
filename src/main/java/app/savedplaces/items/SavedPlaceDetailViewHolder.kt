/*
 * Binds a SavedPlaceDetailItem either as a filled place with location name, address and options
 * icon, or as an empty placeholder title when the entity is null. A card click forwards the entity
 * even when it is null, while an options click requires a non-null one.
 */
package app.savedplaces.items

import android.view.View
import app.listing.ItemViewHolder
import app.res.StringResources
import app.ui.binding.ImageTextGroupBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceDetailViewHolder(
    private val clickListener: (SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (SavedPlaceEntity) -> Unit,
    private val binding: ImageTextGroupBinding
) : ItemViewHolder<SavedPlaceDetailItem>(binding) {

    private lateinit var item: SavedPlaceDetailItem

    init {
        itemView.setOnClickListener(::onCardClicked)
        binding.endImage.setOnClickListener(::onOptionsClicked)
    }

    private fun onCardClicked(view: View) {
        clickListener.invoke(item.entity)
    }

    private fun onOptionsClicked(view: View) {
        // bind hides endImage whenever entity is null, so this branch is reached only if entity
        // became null after binding.
        if (item.entity == null) {
            throw IllegalStateException(
                "If item.entity is null, ivOptions should be GONE. But here we " +
                    "clicked on it? How?"
            )
        }
        clickOptionListener.invoke(item.entity!!)
    }

    override fun bind(item: SavedPlaceDetailItem) {
        this.item = item
        // Both branches set the visibility of every view they touch, so a reused row does not keep
        // the other state's layout.
        if (item.entity != null) {
            binding.titleText.visibility = View.GONE
            binding.endImage.visibility = View.VISIBLE
            binding.valueText.text = item.entity!!.locationName
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = item.entity!!.address
        } else {
            binding.subtitleText.visibility = View.GONE
            binding.endImage.visibility = View.GONE
            binding.valueText.text =
                binding.valueText.context.getString(StringResources.saved_place_empty_title)
            binding.titleText.visibility = View.VISIBLE
        }
    }
}
