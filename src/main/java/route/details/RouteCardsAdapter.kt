/*
 * Shows a list of route cards backed by its own copy of the routes; setRoutes replaces the whole
 * list and redraws every card. Each holder gets the shared label view pool and the
 * start-navigation callback.
 */
package route.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BoomCardBinding2
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

class RouteCardsAdapter(
    private val labelsViewPool: RecyclerView.RecycledViewPool,
    private val onStartNavigationClick: (RouteDetailsItem, Int) -> Unit
) : RecyclerView.Adapter<RouteCardViewHolder>() {

    private val routes =
        mutableListOf<RouteDetailsItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RouteCardViewHolder(
            labelsViewPool,
            onStartNavigationClick,
            BoomCardBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    override fun getItemCount(): Int {
        return routes.size
    }

    override fun onBindViewHolder(holder: RouteCardViewHolder, position: Int) {
        holder.bind(routes[position])
    }


    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter; an empty
     * list clears all cards.
     */
    fun setRoutes(routeDetails: List<RouteDetailsItem>) {
        routes.clear()
        routes.addAll(routeDetails)
        notifyDataSetChanged()
    }
}
