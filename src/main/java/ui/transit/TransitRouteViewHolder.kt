/*
 * Renders one transit route row: summary, ETA, walking distance and a nested list of steps.
 * Clicking the row or the details button reports the row's adapter position. bind rebuilds the
 * nested steps list from scratch each time.
 */
package ui.transit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.setVisible
import navigation.util.formatDistance
import navigation.util.formatDuration
import ir.obredex.domain.entity.pt.PtRouteEntity
import transitres.LayoutIds
import transitres.ViewIds

class TransitRouteViewHolder(
    container: ViewGroup,
    onDetailClickLister: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(createView(container)) {

    companion object {

        private fun createView(
            container: ViewGroup
        ): View = LayoutInflater
            .from(container.context)
            .inflate(LayoutIds.itemPtRoute, container, false)

    }

    private val summaryView: TextView = itemView.findViewById(ViewIds.tvSummary)

    private val expandButton: Button = itemView.findViewById(ViewIds.btnDetails)
    private val stepsView: RecyclerView = itemView.findViewById(ViewIds.rvSteps)

    private val etaView: TextView = itemView.findViewById(ViewIds.tvEta)
    private val distanceView: TextView = itemView.findViewById(ViewIds.tvWalkingDistance)
    private val walkView: View = itemView.findViewById(ViewIds.walkingContainer)

    init {
        expandButton.setOnClickListener {
            // The details button forwards to the row's own click listener, so both report the same
            // position.
            itemView.callOnClick()
        }
        itemView.setOnClickListener {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter has pending
            // changes.
            onDetailClickLister(adapterPosition)
        }
    }

    fun bind(route: PtRouteEntity) {
        // A null summary clears the text the view already holds.
        summaryView.text = route.instructionEntity.instructionSummary

        // A zero or negative ETA hides the view, but its text is still formatted and set.
        etaView.setVisible(route.instructionEntity.etaMinute > 0)
        etaView.text = formatDuration(
            etaView.context,
            route.instructionEntity.etaMinute
        )

        val walkingDistance = route.instructionEntity.walkingDistance
        // The whole walking container is hidden when the distance is zero or less, not just the
        // text.
        walkView.setVisible(walkingDistance > 0)
        distanceView.text = formatDistance(
            distanceView.context,
            walkingDistance
        )

        // Each bind attaches a fresh StepsAdapter, so no step state carries over from the row's
        // previous route.
        val stepsAdapter = StepsAdapter()
        stepsView.adapter = stepsAdapter

        val filteredSteps = route.instructionEntity.getFilteredStepsByWalk()

        stepsAdapter.submitSteps(filteredSteps)
    }
}
