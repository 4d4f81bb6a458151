/*
 * Shows a placeholder text item in the place bubble layout, using the place backgrounds for
 * selected and unselected states. Link taps go to onLinkClick.
 */
package app.viewholder

import android.view.ViewGroup
import app.binding.PlaceItemBinding
import app.util.LinkClickMovementMethod

internal class PlaceholderViewHolder(
    vg: ViewGroup,
    onLinkClick: (String) -> Unit

) : BaseViewHolder<app.model.ListItem.PlaceListItem.PlaceholderTextItem>(
    vg, app.resource.ResourceIds2.placeItem) {

    private val binding = PlaceItemBinding.bind(itemView)

    private var boundItem: app.model.ListItem.PlaceListItem.PlaceholderTextItem? = null
    private val displayMetrics = itemView.context.resources.displayMetrics

    /**
     * Configured once in init so rebinding leaves it alone. Taps are handled by the movement
     * method instead of the view's own link handling. The width is capped at 75% of the screen, so
     * 1440 px gives 1080 px.
     */
    init {
        binding.itemDetails.run {
            linksClickable = false
            movementMethod = LinkClickMovementMethod(onLinkClick)
            maxWidth = (displayMetrics.widthPixels * 0.75F).toInt()
        }
    }

    override fun bind(item: app.model.ListItem.PlaceListItem.PlaceholderTextItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        boundItem = item
        binding.run {
            itemDetails.text = item.content().placeHolder
            // Selection only swaps the background; the text stays the placeholder.
            itemDetails.setBackgroundResource(if (item.isSelected) app.resource.AppDrawable.placeBackgroundSelected else app.resource.AppDrawable.placeBackground)
        }
    }
}
