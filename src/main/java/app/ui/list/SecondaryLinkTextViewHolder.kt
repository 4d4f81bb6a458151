/*
 * Shows the placeholder text for another sender's message whose content is not supported. It
 * reuses the other-message layout, routes link taps to onLinkClick through UrlClickMovementMethod,
 * and caps the text width in init. Each bind sets the placeholder and chooses the grouped or plain
 * bubble from isPreviousSame.
 */
package app.ui.list

import android.view.ViewGroup
import app.commune.item.CommuneItem
import app.res.DrawableRes
import app.res.LayoutRes
import app.ui.binding.RecyclerPairBinding
import app.ui.util2.UrlClickMovementMethod

class SecondaryLinkTextViewHolder(
    vg: ViewGroup,
    onLinkClick: (String) -> Unit
) : BaseViewHolder<CommuneItem.MessageItem.OtherNotSupportedMessage>(vg, LayoutRes.item_commune_other_message) {

    private val binding: RecyclerPairBinding = RecyclerPairBinding.bind(itemView)
    private val displayMetrics = itemView.context.resources.displayMetrics
    private var currentItem: CommuneItem.MessageItem.OtherNotSupportedMessage? = null

    init {
        binding.firstText.linksClickable = false
        binding.firstText.movementMethod = UrlClickMovementMethod(onLinkClick)
        // 75% of screen width, e.g. 1440 px gives 1080 px.
        binding.firstText.maxWidth = (displayMetrics.widthPixels * 0.75f).toInt()
    }

    override fun bind(item: CommuneItem.MessageItem.OtherNotSupportedMessage, payloads: List<Any>?) {
        super.bind(item, payloads)
        currentItem = item

        // Only the text and background are bound; the second text view is left as it is.
        binding.firstText.setText(item.getNotSupportedContent().placeHolder)
        binding.firstText.setBackgroundResource(
            if (item.isPreviousSame) DrawableRes.bg_other_message_grouped
            else DrawableRes.bg_other_message
        )
    }
}
