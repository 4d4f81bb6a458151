/*
 * Shows a SearchPoiBundleItem as highlighted main text with an optional remote icon. A tap on the
 * row passes the last bound item to SearchActions.onItemClick.
 */
package app.search.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.search2.SearchActions
import app.ui.util2.loadImage
import search.items.SearchPoiBundleItem

class PoiBundleViewHolder(parent: ViewGroup, private val searchActionHandler: SearchActions) :
    BaseViewHolder<SearchPoiBundleItem>(parent, LayoutRes.K4) {
    /**
     * Set on each bind2 and read by the click listener, so a tap reports the item currently shown.
     */
    private lateinit var poiBundleItem: SearchPoiBundleItem
    private val mainText: TextView = itemView.findViewById(ResourceIds.w8)
    private val iconView = itemView.findViewById<ImageView>(ResourceIds.Ob)
    init {
        itemView.setOnClickListener {
            searchActionHandler.onItemClick(poiBundleItem)
        }
    }

    override fun bind2(item: SearchPoiBundleItem) {
        poiBundleItem = item
        val text = poiBundleItem.formattedMainText
        mainText.text = HighlightedTextFormatter.highlight(text, mainText.context)
        val icon = poiBundleItem.icon
        // For a null or empty icon, setImageResource(0) clears the view, so a recycled holder
        // drops the previous bundle's icon. Otherwise the icon is loaded with placeholder J.
        if (!icon.isNullOrEmpty()) {
            iconView.loadImage(
                icon,
                placeHolderResId = DrawableRes.J
            )
        } else {
            iconView.setImageResource(0)
        }
    }
}
