/*
 * Recycler holder that wires the review and media callbacks into its TasterPreviewView once, at
 * creation. On every bind it hands the item's widgets to that view, which skips the rebuild when
 * they are unchanged.
 */
package poi.taster

import android.view.ViewGroup
import app.poi.BaseItemHolder
import app.poi.TasterItem

class TasterPreviewHolder(
    parent: ViewGroup,
    layoutView: TasterPreviewView,
    onOpenReview: () -> Unit,
    onOpenMedia: (Int) -> Unit,
) : BaseItemHolder<TasterItem>(parent, layoutView) {

    private val preview = layoutView

    init {
        preview.onOpenReview = onOpenReview
        preview.onOpenMedia = onOpenMedia
    }

    override fun bind(item: TasterItem, list: List<Any>?) {
        super.bind(item, list)
        preview.bindWidgets(item.widgets)
    }
}
