/*
 * Binds one route to a card showing its message, a duration caption, its distance and a horizontal
 * strip of route labels. Clicking the card or its label strip calls the start-navigation callback
 * with the bound item and its adapter position, so bind must run before any click.
 */
package route.details

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.TimeFormatter
import app.res.StringResources
import app.ui.binding.BoomCardBinding2
import com.mapbox.api.directions.v5.models.RouteLabel
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

class RouteCardViewHolder(
    labelsPool: RecyclerView.RecycledViewPool,
    private val onStartNavigationClick: (RouteDetailsItem, Int) -> Unit,
    private val binding: BoomCardBinding2
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: RouteDetailsItem

    private val labelsAdapter =
        RouteLabelsAdapter()

    init {
        binding.root.setOnClickListener { handleItemClick(this) }
        // Clicks on the label strip are forwarded to the card root, so both reach the same
        // handler.
        binding.list.setOnClickListener { onBindingClick(binding, it) }
        binding.list.setRecycledViewPool(labelsPool)
        // The third argument reverses the layout, so label 0 is placed at the far end of the strip
        // instead of the start.
        binding.list.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, true)
        binding.list.adapter = labelsAdapter
    }

    companion object {
        private fun onBindingClick(binding: BoomCardBinding2, view: View) {
            binding.root.performClick()
        }

        private fun handleItemClick(holder: RouteCardViewHolder) {
            holder.onStartNavigationClick(holder.item, holder.getBindingAdapterPosition())
        }
    }

    fun bind(item: RouteDetailsItem) {
        this.item = item
        binding.title.text = item.route.message()
        // Seconds are truncated to whole minutes, e.g. 754.9 s becomes 754 and then 12 min; a null
        // duration or distance throws.
        val duration = itemView.context.getString(
            StringResources.durationMinutes,
            item.route.duration()!!.toInt() / 60
        )
        // Metres are truncated before dividing, e.g. 2350.7 m gives 2350 / 1000f = 2.35 km.
        val distance = itemView.context.getString(
            StringResources.distanceKilometers,
            item.route.distance()!!.toInt() / 1000f
        )
        val formattedTimes = TimeFormatter.formatDurationParts(binding.root.context, item.route.duration()!!)
        val joined = with(TimeFormatter.FormattedTime) {
            formattedTimes.joinTimes(
                itemView.context.getString(StringResources.durationPartsSeparator)
            )
        }
        binding.caption.text = joined
        binding.subtitle.text = distance
        // When the route has no labels, a single label combining duration and distance is shown
        // instead.
        val labels = if (item.route.routeLabels().isNullOrEmpty()) {
            mutableListOf(
                RouteLabel(
                    itemView.context.getString(
                        StringResources.durationDistanceLabel,
                        duration,
                        distance
                    ),
                    null,
                    null,
                    null
                )
            )

        } else {
            item.route.routeLabels()!!.toMutableList()
        }
        // The current-route label goes first, ahead of any route labels or the fallback label.
        if (item.isSameAsCurrentRoute)
            labels.add(
                0,
                RouteLabel(itemView.context.getString(StringResources.currentRouteLabel), null, null, null)
            )
        labelsAdapter.setLabels(labels)
    }
}
