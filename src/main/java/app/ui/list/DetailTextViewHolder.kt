/*
 * Shows one of the user's own text messages with its time. Links are made clickable through
 * UrlClickMovementMethod, which passes them to onLinkClick. The bubble background changes when the
 * previous item is from the same sender. Setup runs once per holder; bind refills the same views
 * every time the holder is reused.
 */
package app.ui.list

import android.view.ViewGroup
import app.commune.item.CommuneItem
import app.res.DrawableRes
import app.res.LayoutRes
import app.ui.binding.ConstraintTextBinding
import app.ui.util2.UrlClickMovementMethod

class DetailTextViewHolder(
    vg: ViewGroup,
    onLinkClick: ((String) -> Unit)?
) : BaseViewHolder<CommuneItem.MessageItem.MyTextMessage>(vg, LayoutRes.item_commune_my_message) {

    private val binding: ConstraintTextBinding = ConstraintTextBinding.bind(itemView)
    private val displayMetrics = itemView.context.resources.displayMetrics
    private var currentItem: CommuneItem.MessageItem.MyTextMessage? = null

    init {
        binding.textView.linksClickable = false
        binding.textView.movementMethod = UrlClickMovementMethod(onLinkClick)
        // Caps the bubble at 75% of screen width, e.g. 1080 px gives 810.
        binding.textView.maxWidth = (displayMetrics.widthPixels * 0.75f).toInt()
    }

    override fun bind(item: CommuneItem.MessageItem.MyTextMessage, payloads: List<Any>?) {
        super.bind(item, payloads)
        currentItem = item

        binding.textView.setText(item.getTextContent().text)

        // Grouped background when isPreviousSame, so consecutive messages join visually.
        binding.textView.setBackgroundResource(
            if (item.isPreviousSame) DrawableRes.bg_my_message_grouped
            else DrawableRes.bg_my_message
        )

        binding.textView2.setText(item.messageEntity.displayTime)
    }
}
