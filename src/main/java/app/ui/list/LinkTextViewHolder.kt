/*
 * Shows the placeholder text for one of the user's own messages whose content is not supported. It
 * uses the same layout, clickable-link handling and 75% width cap as the own-text holder. On each
 * bind it sets the text and picks the grouped or plain bubble background from isPreviousSame.
 */
package app.ui.list

import android.view.ViewGroup
import app.commune.item.CommuneItem
import app.res.DrawableRes
import app.res.LayoutRes
import app.ui.binding.ConstraintTextBinding
import app.ui.util2.UrlClickMovementMethod

class LinkTextViewHolder(
    vg: ViewGroup,
    onLinkClick: (String) -> Unit
) : BaseViewHolder<CommuneItem.MessageItem.MyNotSupportedMessage>(vg, LayoutRes.item_commune_my_message) {

    private val binding: ConstraintTextBinding = ConstraintTextBinding.bind(itemView)
    private val displayMetrics = itemView.context.resources.displayMetrics
    private var currentItem: CommuneItem.MessageItem.MyNotSupportedMessage? = null

    init {
        binding.textView.linksClickable = false
        binding.textView.movementMethod = UrlClickMovementMethod(onLinkClick)
        // Width is capped once here from the screen width, e.g. 1080 px gives 810 px.
        binding.textView.maxWidth = (displayMetrics.widthPixels * 0.75f).toInt()
    }

    override fun bind(item: CommuneItem.MessageItem.MyNotSupportedMessage, payloads: List<Any>?) {
        super.bind(item, payloads)
        currentItem = item

        // Only the text and background are bound here.
        binding.textView.setText(item.getNotSupportedContent().placeHolder)
        binding.textView.setBackgroundResource(
            if (item.isPreviousSame) DrawableRes.bg_my_message_grouped
            else DrawableRes.bg_my_message
        )
    }
}
