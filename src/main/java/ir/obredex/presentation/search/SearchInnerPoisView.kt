/*
 * Rebuilds this layout's children from a POI's inner items on each bindInnerPois call. Each item
 * becomes one inflated row showing its title, its icon and a divider, and taps on a row are
 * forwarded to onPoiClickListener. The listener is read only when a click happens, so it can be
 * set before or after binding.
 */
package ir.obredex.presentation.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds
import app.ui.util2.inflate
import app.ui.util2.loadImage
import ir.obredex.domain.entity.search.SearchInnerPoiItemEntity
import ir.obredex.domain.entity.search.SearchPoiEntity

class SearchInnerPoisView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * A null listener means row taps do nothing.
     */
    var onPoiClickListener: ((SearchInnerPoiItemEntity) -> Unit)? = null

    fun bindInnerPois(mainPoi: SearchPoiEntity) {
        // Clearing first keeps repeated binds from stacking old rows under new ones.
        removeAllViews()
        val items = mainPoi.innerPois?.items
        // A null list hides the whole view, while an empty list leaves it visible with no rows.
        visibility = if (items == null) GONE else VISIBLE
        items?.forEachIndexed { index, poi ->
            val view = this.inflate(LayoutRes.innerPoiItem, false)
            // Every row comes from the same layout, so each one gets a fresh id of its own.
            view.id = View.generateViewId()
            view.findViewById<TextView>(ResourceIds.titleText).text = poi.title
            // The divider is shown between items only, not after the last one
            val divider: View = view.findViewById(ResourceIds.divider)
            // With 3 items, lastIndex is 2, so only rows 0 and 1 show a divider.
            divider.visibility = if (index < items.lastIndex) VISIBLE else GONE
            val icon: ImageView = view.findViewById(ResourceIds.icon)
            icon.loadImage(poi.icon)
            view.setOnClickListener {
                onPoiClickListener?.invoke(poi)
            }
            addView(view)
        }
    }
}
