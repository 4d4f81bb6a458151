/*
 * Shows one place result. bind fills the title, address, distance, optional extra text and inner
 * places, then chooses between a thumbnail with an optional badge and a plain icon. Taps on the
 * row go to onItemClick with the stored item, and taps inside the inner places view go to
 * onInnerPoiClick; both listeners are set once in init. The holder is reused for other items, so
 * every bind sets the visibility of the description and of all three image views in both branches.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.search2.SearchActions
import app.ui.util2.clearImage
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.makeVisible
import app.ui.util2.setVisible
import ir.obredex.presentation.search.SearchInnerPoisView
import search.items.SearchPoiItem

internal class SearchPoiViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActions
) : BaseViewHolder<SearchPoiItem>(parent, LayoutRes.item_search_result) {

    private lateinit var searchPoiItem: SearchPoiItem
    private val titleView: TextView = itemView.findViewById(ResourceIds.tv_title)
    private val addressView: TextView = itemView.findViewById(ResourceIds.tv_result_sub_text)
    private val distanceView: TextView = itemView.findViewById(ResourceIds.tv_distance)
    private val descriptionView: TextView = itemView.findViewById(ResourceIds.tv_extra_info)
    private val iconView: ImageView = itemView.findViewById(ResourceIds.iv_icon)
    private val photoView: ImageView = itemView.findViewById(ResourceIds.iv_thumbnail)
    private val logoView: ImageView = itemView.findViewById(ResourceIds.iv_badge)
    private val innerPoisView: SearchInnerPoisView = itemView.findViewById(ResourceIds.inner_pois_view)

    init {
        itemView.setOnClickListener(this::onClick)
        // The inner places view reports its own clicks, separately from the row click.
        innerPoisView.onPoiClickListener = {
            actionHandler.onInnerPoiClick(it)
        }
    }

    private fun onClick(v: View) {
        actionHandler.onItemClick(searchPoiItem)
    }

    override fun bind(item: SearchPoiItem) {
        this.searchPoiItem = item
        titleView.text = HighlightedTextFormatter.highlight(
            item.formattedMainText, titleView.context
        )
        // A null sub text is turned into an empty string before highlighting.
        addressView.text = HighlightedTextFormatter.highlight(
            item.formattedSubText.orEmpty(), titleView.context
        )
        distanceView.text = item.distance
        innerPoisView.bindInnerPois(item.searchPoiEntity)
        // The extra text line is shown only when the text is non-empty; an empty or null value
        // hides it.
        if (!item.extraInfoText.isNullOrEmpty()) {
            descriptionView.setVisible(true)
            descriptionView.text = item.extraInfoText
        } else {
            descriptionView.setVisible(false)
        }
        val photo = item.thumbnail
        val logo = item.badgeIcon
        // Example: a thumbnail without a badge shows the photo cropped to fill and hides both the
        // icon and the badge. Without a thumbnail, the icon shows and both the photo and the badge
        // are hidden, whatever the badge value.
        when {
            photo != null -> {
                photoView.makeVisible()
                iconView.hideView(false)
                photoView.loadImage(
                    photo, null, centerCrop = true
                )
                if (logo == null) {
                    logoView.hideView()
                } else {
                    logoView.makeVisible()
                    logoView.loadImage(logo)
                }
            }
            else -> {
                iconView.makeVisible()
                photoView.hideView(false)
                logoView.hideView(false)
                // Without a thumbnail, the icon is loaded with the search placeholder drawable
                // passed alongside it.
                // Without an icon, the image left from an earlier item is cleared.
                val icon = item.icon
                if (icon != null) {
                    iconView.loadImage(icon, DrawableRes.ic_search_placeholder)
                } else {
                    iconView.clearImage()
                }
            }
        }
    }
}
