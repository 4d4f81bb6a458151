/*
 * Binds a GeomItem into a row with title, address, detail and icon views, and reports taps back
 * through SearchActionHandler. bind stores the item, so the click listener, which is set once in
 * init, selects whichever item the recycled row currently shows.
 */
package app.search.ui

import app.search.items.GeomItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resource.AppDrawable
import app.resource.ResourceIds
import app.resource.ResourceIds2
import app.search.actions.SearchActionHandler
import app.util.ViewUtils

class GeomViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionHandler
) : ParentInflatingViewHolder<GeomItem>(parent, ResourceIds2.geomItem) {
    /**
     * Set on every bind and read by the click listener, so a tap before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var geomItem: GeomItem

    /**
     * Views are looked up once per holder and reused across binds.
     */
    private val titleView = itemView.findViewById<TextView>(ResourceIds.title)
    private val addressView = itemView.findViewById<TextView>(ResourceIds.address)
    private val detailView = itemView.findViewById<TextView>(ResourceIds.detail)
    private val iconView = itemView.findViewById<ImageView>(ResourceIds.icon)

    init {
        itemView.setOnClickListener {
            actionHandler.onSearchItemSelected(geomItem)
        }
    }

    override fun bind(item: GeomItem) {
        geomItem = item

        // Title and address go through HighlightFormatter, and detail is set as plain text.
        titleView.text = HighlightFormatter.applyHighlights(item.title(), addressView.context)
        // The placeholder drawable is passed along with the icon URL.
        ViewUtils.loadImage(
            iconView,
            item.iconUrl(),
            AppDrawable.geomPlaceholder
        )
        addressView.text = HighlightFormatter.applyHighlights(item.address(), addressView.context)
        detailView.text = item.detail()
    }
}
