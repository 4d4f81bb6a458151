/*
 * Adapts a list of stops to a RecyclerView, choosing for each stop a walk-stop or add-stop row by
 * comparing its bundleSlug with the configured profile. The adapter keeps its own list; assigning
 * items refreshes every row, while updateOffRouteDuration edits matching stops and refreshes only
 * their rows.
 */
package app.stops2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.NavigationConfigSource
import ir.obredex.domain.entity.stop.StopEntity

class StopsAdapter(
    private val onAddStopClicked: (StopEntity) -> Unit,
    private val getItemOffRoute: (StopEntity) -> Unit,
    private val navigationConfigProvider: NavigationConfigSource
) : RecyclerView.Adapter<StopViewHolder>() {
    private val stops = mutableListOf<StopEntity>()

    var items: List<StopEntity>
        set(value) {
            stops.clear()
            stops.addAll(value)
            notifyDataSetChanged()
        }
        get() = stops

    fun updateOffRouteDuration(
        id: String,
        offRouteDuration: Double
    ) {
        // Every stop with a matching id is updated, so duplicates each get the value and a row
        // change; an unknown id changes nothing.
        stops.forEachIndexed { index, stop ->
            if (stop.id == id) {
                stop.offRouteDuration = offRouteDuration
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int = stops.size

    override fun getItemViewType(position: Int): Int {
        val item = stops[position]
        return when {
            // Example: a stop whose bundleSlug equals the profile gets WALK_STOP_VIEW (2); any
            // other slug gets ADD_STOP_VIEW (1).
            item.bundleSlug == navigationConfigProvider.profile -> WALK_STOP_VIEW
            else -> ADD_STOP_VIEW
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StopViewHolder {
        return when (viewType) {
            ADD_STOP_VIEW ->
                AddStopViewHolder(parent, onAddStopClicked, getItemOffRoute)
            WALK_STOP_VIEW ->
                WalkStopViewHolder(parent, onAddStopClicked, getItemOffRoute)
            else ->
                throw IllegalStateException("We don't support this type $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: StopViewHolder,
        position: Int
    ) = holder.bind(stops[position])

    companion object {
        private const val ADD_STOP_VIEW = 1
        private const val WALK_STOP_VIEW = 2
    }

}
