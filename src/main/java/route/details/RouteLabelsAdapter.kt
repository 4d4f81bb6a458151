/*
 * Holds its own copy of one card's labels; setLabels replaces them all and redraws every label
 * view.
 */
package route.details

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.api.directions.v5.models.RouteLabel

class RouteLabelsAdapter : RecyclerView.Adapter<RouteLabelViewHolder>() {
    private val labels =
        mutableListOf<RouteLabel>()

    override fun onBindViewHolder(holder: RouteLabelViewHolder, position: Int) {
        holder.bind(labels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteLabelViewHolder {
        return RouteLabelViewHolder(parent)
    }

    /**
     * Label holders return to a pool that other cards' strips may share, so the icon is cleared
     * before another label reuses the holder.
     */
    override fun onViewRecycled(holder: RouteLabelViewHolder) {
        // super.onViewRecycled runs first, then the holder's icon is cleared.
        super.onViewRecycled(holder)
        holder.clearIcon()
    }

    fun setLabels(list: List<RouteLabel>) {
        labels.clear()
        labels.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = labels.size
}
