/*
 * Binds the review-submission view from a PoiUserReviewItem's details and forwards the view's
 * submit action, with the Float it supplies, to the callback registered once at construction.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsSubmitReviewView

class PoiDetailsSubmitReviewViewHolder(
        vg: ViewGroup,
        private val layoutView: PoiDetailsSubmitReviewView,
        private var onSubmitReviewClickListener: (Float) -> Unit
) : BasePoiViewHolder<PoiUserReviewItem>(vg, layoutView) {

    init {
        layoutView.setOnSubmitReviewClickListener(onSubmitReviewClickListener)
    }

    override fun bindItem(item: PoiUserReviewItem, payloads: List<Any?>) {
        super.bindItem(item, payloads)
        layoutView.bind(item.details)
    }
}
