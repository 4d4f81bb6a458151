/*
 * Shows a timed text item: its content text in a link-capable bubble and a time label, with the
 * background switched by selection. Link taps go to onLinkClick.
 */
package app.viewholder

import android.view.ViewGroup
import app.binding.LinkTextItemBinding
import app.util.LinkClickMovementMethod

internal class TimedTextViewHolder(
    vg: ViewGroup,
    onLinkClick: ((String) -> Unit)?
) : BaseViewHolder<app.model.ListItem.PlaceListItem.TimedTextItem>(
    vg, app.resource.ResourceIds2.linkTextItem) {

    private val binding = LinkTextItemBinding.bind(itemView)

    private var boundItem: app.model.ListItem.PlaceListItem.TimedTextItem? = null
    private val displayMetrics = itemView.context.resources.displayMetrics

    /**
     * Runs once per holder. onLinkClick may be null and is handed to the movement method as it is.
     * The bubble is capped at 0.75 of the screen width, so 720 px gives 540 px.
     */
    init {
        binding.itemDetails.run {
            linksClickable = false
            movementMethod = LinkClickMovementMethod(onLinkClick)
            maxWidth = (displayMetrics.widthPixels * 0.75F).toInt()
        }
    }

    override fun bind(item: app.model.ListItem.PlaceListItem.TimedTextItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        boundItem = item
        binding.run {
            itemDetails.text = item.content().text
            itemDetails.setBackgroundResource(if (item.isSelected) app.resource.AppDrawable.linkTextBackgroundSelected else app.resource.AppDrawable.linkTextBackground)
            // The time comes from item.time(), not from the content, and is set on every bind.
            timeTv.text = item.time().displayTime
        }
    }
}
