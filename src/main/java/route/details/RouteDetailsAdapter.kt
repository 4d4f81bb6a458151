/*
 * Shows route detail cards through a ListAdapter that diffs each submitted list with
 * RouteSelectionDiffCallback. Routes are matched by uuid and redrawn only when the route or its
 * current-route flag changes, so a change in selection alone does not rebind a card.
 */
package route.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardListBinding
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

class RouteDetailsAdapter(
    private val labelsViewPool: RecyclerView.RecycledViewPool,
    private val onStartNavigationClick: (RouteDetailsItem, Int) -> Unit
) : ListAdapter<RouteDetailsItem, RouteDetailsViewHolder>(
    RouteSelectionDiffCallback
) {

    /**
     * Every holder shares labelsViewPool, which lets label views move between the cards' inner
     * lists.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RouteDetailsViewHolder(
            labelsViewPool,
            onStartNavigationClick,
            CardListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    override fun onBindViewHolder(holder: RouteDetailsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    fun submitRoutes(routeDetails: List<RouteDetailsItem>) {
        submitList(routeDetails)
    }
}
