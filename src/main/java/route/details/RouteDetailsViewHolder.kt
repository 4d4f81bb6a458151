/*
 * Binds one route to a card with a title, a start button and a horizontally scrolling label strip
 * with previous and next arrows. The arrow handlers use the retained layout manager to scroll one
 * label past the visible range, then set the arrows from the target position; bind resets the
 * arrows for the new labels. The start button passes the bound item and its adapter position to
 * the callback, so bind must come before a click.
 */
package route.details

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.StringResources
import app.ui.binding.CardListBinding
import app.ui.util2.setVisible
import com.mapbox.api.directions.v5.models.RouteLabel
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import kotlin.math.max
import kotlin.math.min

class RouteDetailsViewHolder(
    labelsPool: RecyclerView.RecycledViewPool,
    private val onStartNavigationClick: (RouteDetailsItem, Int) -> Unit,
    private val binding: CardListBinding
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: RouteDetailsItem

    private val labelsAdapter =
        RouteLabelsAdapter()

    /**
     * Kept as a field so the arrow handlers can read which label positions are visible.
     */
    private val labelsLayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, true)

    init {
        itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // Each card is 90 percent of the screen width, e.g. 1080 px gives 972 px; the cast
            // requires the view to be inflated against a RecyclerView parent.
            width = (itemView.context.resources.displayMetrics.widthPixels * 0.9).toInt()
        }
        binding.button.setOnClickListener { handleStartClick(this) }
        binding.list.setRecycledViewPool(labelsPool)
        binding.list.layoutManager = labelsLayoutManager
        binding.list.adapter = labelsAdapter
        binding.ivNextLabels.setOnClickListener { handleNextClick(this) }
        binding.ivPrevLabels.setOnClickListener { handlePreviousClick(this) }
    }

    private fun updateArrowVisibility(position: Int) {
        // With 3 labels, position 2 hides next and shows previous, and position 0 does the
        // reverse.
        binding.ivNextLabels.setVisible(position < labelsAdapter.itemCount - 1)
        binding.ivPrevLabels.setVisible(position > 0)
    }

    companion object {
        private fun handleStartClick(holder: RouteDetailsViewHolder) {
            holder.onStartNavigationClick(holder.item, holder.getBindingAdapterPosition())
        }

        private fun handlePreviousClick(holder: RouteDetailsViewHolder) {
            // Steps to the label before the first visible one, never below 0; e.g. first visible 2
            // scrolls to 1.
            val pos = max(holder.labelsLayoutManager.findFirstVisibleItemPosition() - 1, 0)
            holder.binding.list.smoothScrollToPosition(pos)
            holder.updateArrowVisibility(pos)

        }

        private fun handleNextClick(holder: RouteDetailsViewHolder) {
            // Steps to the label after the last visible one, capped at the last label; e.g. last
            // visible 1 of 4 labels scrolls to 2.
            val pos = min(
                holder.labelsLayoutManager.findLastVisibleItemPosition() + 1,
                holder.labelsAdapter.itemCount - 1
            )
            holder.binding.list.smoothScrollToPosition(pos)
            holder.updateArrowVisibility(pos)
        }
    }

    fun bind(item: RouteDetailsItem) {
        this.item = item
        binding.title.setText(item.route.message())
        // Duration and distance are formatted only when the fallback label is needed.
        val labels = if (item.route.routeLabels().isNullOrEmpty()) {
            val duration = itemView.context.getString(
                StringResources.durationMinutes,
                item.route.duration()!!.toInt() / 60
            )
            val distance = itemView.context.getString(
                StringResources.distanceKilometers,
                item.route.distance()!!.toInt() / 1000f
            )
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
        if (item.isSameAsCurrentRoute)
            labels.add(
                0,
                RouteLabel(itemView.context.getString(StringResources.currentRouteLabel), null, null, null)
            )
        labelsAdapter.setLabels(labels)
        binding.ivPrevLabels.setVisible(false)
        // Next shows only when there is more than one label, or more than two when the
        // current-route label was added; e.g. a current route with only a fallback label has 2
        // labels and no arrow.
        binding.ivNextLabels.setVisible(
            (labels.size > (if (item.isSameAsCurrentRoute) 2 else 1))
        )

    }
}
