/*
 * Holds the transit route list for the RecyclerView. submitRoutes replaces its contents wholesale,
 * and each row reports clicks by adapter position.
 */
package ui.transit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.pt.PtRouteEntity

class TransitRouteAdapter(
    private val onDetailClickLister: (position: Int) -> Unit = {}
) : RecyclerView.Adapter<TransitRouteViewHolder>() {

    private val routes: MutableList<PtRouteEntity> = mutableListOf()


    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): TransitRouteViewHolder {
        return TransitRouteViewHolder(container, onDetailClickLister)
    }

    override fun onBindViewHolder(holder: TransitRouteViewHolder, position: Int) {
        holder.bind(routes[position])
    }

    fun submitRoutes(newRoutes: List<PtRouteEntity>) {
        this.routes.clear()
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not shown. notifyDataSetChanged then rebinds every row.
        this.routes += newRoutes
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return routes.size
    }
}
