/*
 * Shows a PtInfoItem's info through PtPoiScheduleView. The more-click and route-feature callbacks
 * are passed to bindSchedule on every bind instead of being stored on the view once.
 */
package app.poi

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PtPoiScheduleView

class PtPoiScheduleViewHolder(
    vg: ViewGroup,
    private val layoutView: PtPoiScheduleView,
    private val ptMoreClickListener: () -> Unit,
    private val onRouteFeatureClicked: (String) -> Unit,
) : BaseItemHolder<PtInfoItem>(vg, layoutView) {
    override fun bind(item: PtInfoItem, bindingInfo: List<Any>?) {
        super.bind(item, bindingInfo)
        val d = item.info
        layoutView.bindSchedule(d, ptMoreClickListener, onRouteFeatureClicked)
    }
}
