/*
 * Shows a link text item's placeholder in a bubble whose background reflects selection. Link taps
 * go to onLinkClick.
 */
package app.viewholder

import android.view.ViewGroup
import app.binding.LinkTextItemBinding
import app.util.LinkClickMovementMethod

internal class LinkPlaceholderViewHolder(
    vg: ViewGroup,
    onLinkClick: (String) -> Unit

) : BaseViewHolder<app.model.ListItem.PlaceListItem.LinkTextItem>(
    vg, app.resource.ResourceIds2.linkTextItem) {

    private val binding = LinkTextItemBinding.bind(itemView)

    private var boundItem: app.model.ListItem.PlaceListItem.LinkTextItem? = null
    private val displayMetrics = itemView.context.resources.displayMetrics

    /**
     * Set once per holder, not on each bind. The view does not make links clickable itself; taps
     * go through the movement method that holds onLinkClick. The width is capped at three quarters
     * of the screen, so 1080 px gives 810 px.
     */
    init {
        binding.itemDetails.run {
            linksClickable = false
            movementMethod = LinkClickMovementMethod(onLinkClick)
            maxWidth = (displayMetrics.widthPixels * 0.75F).toInt()
        }
    }

    override fun bind(item: app.model.ListItem.PlaceListItem.LinkTextItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        boundItem = item
        binding.run {
            // Shows the placeholder string, not the content text.
            itemDetails.text = item.content().placeHolder
            itemDetails.setBackgroundResource(if (item.isSelected) app.resource.AppDrawable.linkTextBackgroundSelected else app.resource.AppDrawable.linkTextBackground)
        }
    }
}
