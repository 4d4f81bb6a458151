/*
 * Shows a ReviewsItem's POI details in a PoiDetailsSubmitReviewView and forwards the view's
 * submit-review click, with its Float value, to the constructor callback attached once in init.
 */
package app.poi

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsSubmitReviewView

class SubmitReviewViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDetailsSubmitReviewView,
    private var onSubmitReviewClickListener: (Float) -> Unit
) : BaseItemHolder<ReviewsItem>(vg, layoutView) {
    init {
        layoutView.onSubmitReviewClickListener = onSubmitReviewClickListener
    }

    override fun bind(item: ReviewsItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        layoutView.showPoiDetails(item.poiDetails)
    }
}
