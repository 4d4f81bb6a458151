/*
 * Inflates one route card, fixes its width and wires its buttons once at construction. bind then
 * fills the texts and decides which buttons show. It also shows the optional restriction badge and
 * the first route tag. The click lambdas read the item field when the click happens, so each click
 * reports whatever route was bound last.
 */
package ui.route

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.ui.util2.fromHtmlCompat
import app.ui.util2.hide as hideView
import app.ui.util2.inflate
import app.ui.util2.hide as makeGone
import app.ui.util2.makeVisible
import com.mapbox.api.directions.v5.models.RouteTag

open class RouteViewHolder(
    viewGroup: ViewGroup,
    onStartClickListener: (item: RouteItem) -> Unit,
    onPreviewClickListener: (item: RouteItem) -> Unit,
    width: Int,
) : RecyclerView.ViewHolder(
    viewGroup.inflate(LayoutRes.itemRoute)
) {

    private val titleView: TextView = itemView.findViewById(ResourceIds.routeTitle)
    private val subtitleView: TextView = itemView.findViewById(ResourceIds.routeSubtitle)
    private val detailView: TextView = itemView.findViewById(ResourceIds.routeDetail)

    private val restrictionView: TextView = itemView.findViewById(ResourceIds.routeRestriction)
    private val tagView: TextView = itemView.findViewById(ResourceIds.routeTag)

    private val startButton: Button = itemView.findViewById(ResourceIds.btnStart)
    private val previewButton: Button = itemView.findViewById(ResourceIds.btnPreview)
    private val secondaryPreviewButton: Button = itemView.findViewById(ResourceIds.btnSecondaryPreview)

    /**
     * Only bind sets this. A click that arrives before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var item: RouteItem

    init {
        // The width is MATCH_PARENT or a pixel width chosen by RouteAdapter. The cast throws if
        // the inflated view's layout params are not RecyclerView.LayoutParams.
        itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams).apply {
            this.width = width
        }

        startButton.setOnClickListener {
            onStartClickListener(item)
        }

        previewButton.setOnClickListener {
            onPreviewClickListener(item)
        }

        secondaryPreviewButton.setOnClickListener {
            onPreviewClickListener(item)
        }
    }

    fun bind(routeItem: RouteItem, isExpandEnabled: Boolean) {
        this.item = routeItem

        titleView.text = item.title
        subtitleView.text = item.subtitle
        detailView.text = item.detail

        // In expanded mode the start and preview pair is shown. In collapsed mode only the
        // secondary preview is shown. Both preview buttons call the same listener.
        if (isExpandEnabled) {
            startButton.makeVisible()
            previewButton.makeVisible()
            secondaryPreviewButton.hideView()
        } else {
            startButton.hideView()
            previewButton.hideView()
            secondaryPreviewButton.makeVisible()
        }

        val restriction = item.restriction
        if (restriction != null) {
            restrictionView.makeVisible()
            val title = restriction.title()
            // The message is parsed as HTML. A null message becomes empty, so a restriction titled
            // "Zone" with no message shows "Zone ()".
            val message = restriction.message()?.fromHtmlCompat() ?: ""
            restrictionView.text = "$title ($message)"
            restrictionView.setBackgroundResource(
                if (restriction.isActive()) DrawableRes.bgRestrictionActive else DrawableRes.bgRestrictionInactive
            )
        } else {
            // makeGone and hideView are the same imported hide function under two aliases.
            restrictionView.makeGone(false)
        }

        // Only the first tag is shown. A null or empty tag list hides the view.
        val tags: List<RouteTag>? = item.route.tags()
        if (!tags.isNullOrEmpty()) {
            tagView.makeVisible()
            tagView.text = tags[0].title

        } else {
            tagView.makeGone(false)
        }
    }
}
