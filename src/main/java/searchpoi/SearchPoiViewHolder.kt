/*
 * Binds one search result: a highlighted title and subtitle, the distance, and either a thumbnail
 * with an optional badge or an icon with a default fallback. A click on the row forwards the item
 * last passed to bind.
 */
package searchpoi

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import search.items.SearchPoiItem
import app.search.ui.BaseViewHolder
import app.search.ui.HighlightedTextFormatter
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.makeVisible
import app.ui.util2.setVisible

class SearchPoiViewHolder(
    parent: ViewGroup,
    private val onSearchResultItemClicked: OnSearchResultItemClicked
) : BaseViewHolder<SearchPoiItem>(parent, LayoutRes.itemSearchPoi) {

    /**
     * bind sets this value. A click arriving before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchPoiItem: SearchPoiItem

    private val titleView: TextView = itemView.findViewById(ResourceIds.poiTitle)
    private val subtitleView: TextView = itemView.findViewById(ResourceIds.poiSubtitle)
    private val distanceView: TextView = itemView.findViewById(ResourceIds.poiDistance)
    private val extraInfoView: TextView = itemView.findViewById(ResourceIds.poiExtraInfo)
    private val iconView: ImageView = itemView.findViewById(ResourceIds.poiIcon)
    private val thumbnailView: ImageView = itemView.findViewById(ResourceIds.poiThumbnail)
    private val badgeView: ImageView = itemView.findViewById(ResourceIds.poiBadge)

    init {
        itemView.setOnClickListener(this::onItemClicked)
    }

    private fun onItemClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onSearchResultItemClicked(searchPoiItem)
    }

    override fun bind(data: SearchPoiItem) {
        searchPoiItem = data

        titleView.text = HighlightedTextFormatter.highlight(
            data.formattedMainText,
            titleView.context
        )
        // A null subtext is highlighted as an empty string.
        subtitleView.text = HighlightedTextFormatter.highlight(
            data.formattedSubText.orEmpty(),
            titleView.context
        )

        distanceView.text = data.distance

        // The extra info view is hidden on every bind, whatever the item holds.
        extraInfoView.setVisible(false)

        val thumbnail = data.thumbnail
        val badgeIcon = data.badgeIcon
        // With a thumbnail, the icon is hidden and the badge is shown only if a badge URL exists.
        // The returns skip the icon branch below.
        if (thumbnail != null) {
            thumbnailView.makeVisible()
            iconView.hideView(false)

            thumbnailView.loadImage(
                url = thumbnail,
                placeHolderResId = null,
                centerCrop = true
            )

            if (badgeIcon == null) {
                badgeView.hideView()
                return
            }
            badgeView.makeVisible()
            badgeView.loadImage(badgeIcon)
            return
        }

        // The icon path hides the thumbnail and the badge, so a recycled row cannot show stale
        // ones from a thumbnail item.
        iconView.makeVisible()
        thumbnailView.hideView(false)
        badgeView.hideView(false)

        val icon = data.icon
        // The default icon serves as the placeholder while loading and is set directly when there
        // is no icon URL.
        if (icon != null) {
            iconView.loadImage(
                url = icon,
                placeHolderResId = DrawableRes.defaultPoiIcon
            )
        } else {
            iconView.setImageResource(DrawableRes.defaultPoiIcon)
        }
    }
}
