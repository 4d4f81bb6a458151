/*
 * Wraps CatalogPreviewView as a bottom-sheet view holder. The view gets RecyclerView layout params
 * once at construction. Each bind captures the item's poiToken so the view's token-free callbacks
 * reach the holder's callbacks with that token prepended.
 */
package app.poi.catalog

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.poi.bottomsheet.BasePoiViewHolder
import app.poi.bottomsheet.PoiCatalogPreviewItem

class CatalogPreviewViewHolder(
    parent: ViewGroup,
    private val view: CatalogPreviewView,
    private val onSeeAll: (String) -> Unit,
    private val onItem: (String, String) -> Unit,
) : BasePoiViewHolder<PoiCatalogPreviewItem>(parent, view) {

    init {
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun bindItem(item: PoiCatalogPreviewItem, payloads: List<Any>) {
        // Copied to a local so the lambdas use this item's token, not whatever the holder is bound
        // to later.
        val poiToken = item.poiToken
        view.bind(
            catalog = item.catalog,
            onSeeAll = { onSeeAll(poiToken) },
            onItem = { onItem(poiToken, it) },
        )
    }
}
