/*
 * Renders one SavedPlaceOptionItem in two modes: a filled slot shows name, address and the end
 * icon, and an empty slot shows a placeholder title and firstText with the icon hidden. Clicks
 * read item.entity when they happen, so they see changes made to the item after bind.
 */
package app.savedplaces.items

import android.view.View
import app.listing.ItemViewHolder
import app.res.StringResources
import app.ui.binding.TwoIconsLabelsBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceOptionViewHolder(
    private val clickListener: (SavedPlaceEntity?) -> Unit,
    private val clickOptionListener: (SavedPlaceEntity) -> Unit,
    private val binding: TwoIconsLabelsBinding
) : ItemViewHolder<SavedPlaceOptionItem>(binding) {

    init {

        binding.root.setOnClickListener {
            clickListener.invoke(item.entity)
        }
        binding.endIcon.setOnClickListener {
            // The end icon is hidden whenever entity was null at bind, so this throw is reached
            // only if entity became null after binding.
            clickOptionListener.invoke(item.entity ?: throw IllegalStateException("If item.entity is null, ivOptions should be GONE. But here we clicked on it? How?"))
        }
    }

    private lateinit var item: SavedPlaceOptionItem

    override fun bind(item: SavedPlaceOptionItem) {
        this.item = item
        val entity = item.entity

        binding.run {
            if (entity != null) {
                firstText.visibility = View.GONE
                endIcon.visibility = View.VISIBLE
                thirdText.apply {
                    text = entity.locationName
                }
                secondText.visibility = View.VISIBLE

                secondText.apply {
                    text = entity.address
                }

            } else {
                thirdText.apply {
                    // getText keeps any styling in the string resource, unlike getString.
                    text = context.getText(StringResources.savedPlaceEmptyTitle)
                }
                endIcon.visibility = View.GONE
                secondText.visibility = View.GONE
                firstText.visibility = View.VISIBLE
            }
        }

    }
}
