/*
 * Binds the schedule view from the ptPoiInfo of a PoiAttributeItem; both callbacks are passed to
 * the view on every bind, along with the data.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PtPoiScheduleView

class PoiScheduleViewHolder(
        vg: ViewGroup,
        private val layoutView: PtPoiScheduleView,
        private val ptMoreClickListener: () -> Unit,
        private val onRouteFeatureClicked: (String) -> Unit
) : BasePoiViewHolder<PoiAttributeItem>(vg, layoutView) {

    override fun bindItem(item: PoiAttributeItem, payloads: List<Any?>) {
        super.bindItem(item, payloads)
        layoutView.bind(item.ptPoiInfo, ptMoreClickListener, onRouteFeatureClicked)
    }
}
