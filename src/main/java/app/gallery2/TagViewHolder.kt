/*
 * Binds one gallery tag to a card with a text label. Card and label take one pair of theme colors
 * when the tag is selected and another pair otherwise, and a click on the card passes the bound
 * tag item back to the listener.
 */
package app.gallery2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import app.res.LayoutRes
import app.ui.binding.CardTextBinding
import app.ui.util2.getThemeColor
import app.ui.util2.inflate as inflateDefaults

class TagViewHolder(
    parent: ViewGroup,
    private val onTagClickListener: (GalleryTagItem) -> Unit
) :
    RecyclerView.ViewHolder(
        parent.inflateDefaults(
            LayoutRes.tagItem
        )
    ) {
    private val binding = CardTextBinding.bind(itemView)
    private lateinit var tagItem: GalleryTagItem

    init {
        binding.card.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        // Sends the item from the latest bind. The holder changes nothing itself, so the shown
        // selection changes only when the adapter rebinds.
        onTagClickListener(tagItem)
    }

    fun bind(tagItem: GalleryTagItem) {
        this.tagItem = tagItem
        binding.label.text = tagItem.title
        // Both branches set both colors, so a recycled holder never keeps the colors of the tag it
        // showed before.
        if (tagItem.isSelected) {
            binding.card.setCardBackgroundColor(
                itemView.context.getThemeColor(
                    DimenIds.dimenSpacing
                )
            )
            binding.label.setTextColor(
                itemView.context.getThemeColor(
                    DimenIds.dimenPadding
                )
            )
        } else {
            binding.card.setCardBackgroundColor(
                itemView.context.getThemeColor(
                    DimenIds.dimenRadius
                )
            )
            binding.label.setTextColor(
                itemView.context.getThemeColor(
                    DimenIds.dimenInset
                )
            )
        }

    }

}
