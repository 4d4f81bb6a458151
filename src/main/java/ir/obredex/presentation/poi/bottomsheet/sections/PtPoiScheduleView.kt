/*
 * Fills a transit stop panel that has two lists: a horizontal list of the routes crossing the
 * stop, and a vertical list of incoming trips that ends with a "more" row. bindSchedule sets the
 * titles and visibility, builds a new ItemListAdapter for each list, and picks selectable or plain
 * route items based on hasSelectableRoutes. A tapped selectable item goes through selectRoute,
 * which expands that row, reports the route name and scrolls to it. When the info is null, both
 * groups are hidden.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import app.ui.adapter.ToggleableItem
import app.ui.adapter.ItemListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NearbyListBinding
import ir.obredex.domain.entity.pt.poi.CrossingRouteEntity
import ir.obredex.domain.entity.pt.poi.IncomingTripEntity
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity
import app.transit.CrossingRouteItem
import app.transit.IncomingTripItem
import app.transit.PtLineGroupHeaderItem
import app.transit.SelectableCrossingRouteItem

class PtPoiScheduleView : FrameLayout {

    /**
     * Both constructors assign this through inflateBinding, so it is set before bindSchedule can
     * run.
     */
    private lateinit var binding: NearbyListBinding

    constructor(context: Context) : super(context) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    private fun createScheduleItems(
        crossingRoutes: List<CrossingRouteEntity>,
        adapter: ItemListAdapter,
        clickListener: (String) -> Unit
    ) = crossingRoutes.mapIndexed { index: Int, routeEntity: CrossingRouteEntity ->
        SelectableCrossingRouteItem(routeEntity) { route -> selectRoute(adapter, index, clickListener, route) }
    }

    private fun selectRoute(
        adapter: ItemListAdapter,
        index: Int,
        onScheduleRouteClickListener: (String) -> Unit,
        routeName: String
    ) {
        // Collapsing first and then expanding the index keeps the earlier selection from staying
        // open when a different route is tapped.
        adapter.collapseExpanded()
        adapter.expandItem(index)
        onScheduleRouteClickListener(routeName)
        binding.firstList.scrollToPosition(
            index
        )
    }

    fun bindSchedule(
        ptPoiInfoData: PtPoiInfoEntity?,
        ptMoreClickListener: () -> Unit,
        onRouteFeatureClicked: (String) -> Unit
    ) {
        if (ptPoiInfoData != null) {
            binding.listGroup.visibility = View.VISIBLE
            binding.headerGroup.visibility = View.VISIBLE
            binding.firstTitle.text = ptPoiInfoData.crossingRoutesTitle
            binding.secondTitle.text = ptPoiInfoData.scheduleTitle
            val crossingRoutes = ptPoiInfoData.crossingRoutes
            if (!crossingRoutes.isNullOrEmpty()) {
                binding.firstTitle.visibility = View.VISIBLE
                // The layout is horizontal with reverseLayout set to true, so item 0 is placed at
                // the end side rather than the start.
                binding.firstList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
                binding.firstList.isNestedScrollingEnabled = false
                val adapter = ItemListAdapter()
                if (ptPoiInfoData.hasSelectableRoutes) {
                    val items: List<SelectableCrossingRouteItem> = createScheduleItems(
                        crossingRoutes,
                        adapter,
                        onRouteFeatureClicked
                    )
                    adapter.replaceItems(items)
                    if (items.isNotEmpty()) {
                        // Triggers the first item's route click during binding, so a route starts
                        // out selected without a tap.
                        items[0].onRouteClicked()
                    }
                } else {
                    adapter.replaceItems(
                        crossingRoutes.map { routeEntity: CrossingRouteEntity ->
                            CrossingRouteItem(
                                routeEntity
                            )
                        }
                    )
                }
                binding.firstList.adapter = adapter
            } else {
                binding.firstTitle.visibility = View.GONE
            }
            val incomingTrips = ptPoiInfoData.incomingTrips
            // When there are no trips, the list group is hidden, even if crossing routes were
            // filled in above.
            if (!incomingTrips.isNullOrEmpty()) {
                binding.listGroup.visibility = View.VISIBLE
                binding.secondList.layoutManager = LinearLayoutManager(context)
                val adapter = ItemListAdapter()
                // The list is typed as ToggleableItem so the header item can follow the trip
                // items.
                val items: MutableList<ToggleableItem> =
                    incomingTrips.map { tripEntity: IncomingTripEntity -> IncomingTripItem(tripEntity) }
                        .toMutableList<ToggleableItem>()

                // The header item is added last, and its click action runs ptMoreClickListener.
                val moreItem = PtLineGroupHeaderItem()
                moreItem.onClickAction = ptMoreClickListener
                items.add(moreItem)

                adapter.replaceItems(items)
                binding.secondList.adapter = adapter
            } else {
                binding.listGroup.visibility = View.GONE
            }
        } else {
            binding.listGroup.visibility = View.GONE
            binding.headerGroup.visibility = View.GONE
        }
    }

    /**
     * attachToRoot is true, so the inflated views are added as children of this FrameLayout.
     */
    fun inflateBinding() {
        binding = NearbyListBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
