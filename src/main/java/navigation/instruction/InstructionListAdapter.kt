package navigation.instruction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.RouteStepHelper
import app.format.DistanceFormatter
import app.resource.ids.IdRes
import app.resource.ids.LayoutRes
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import maneuver.ManeuverMapper

/**
 * The steps left on the current leg after the one the banner shows, each with its maneuver, its
 * instruction and its length.
 */
class InstructionListAdapter(
    private val routeStepHelper: RouteStepHelper,
    var distanceFormatter: DistanceFormatter,
) : RecyclerView.Adapter<InstructionListAdapter.StepViewHolder>() {

    private val steps = ArrayList<LegStep>()

    /**
     * The steps are always refreshed; the list is redrawn only while it is shown. A hidden list is
     * redrawn when its transition ends.
     */
    fun update(progress: RouteProgress, isInitialized: Boolean) {
        val legSteps = progress.currentLeg()?.steps().orEmpty()
        val next = progress.currentLegProgress().stepIndex() + 1
        steps.clear()
        if (next < legSteps.size) steps.addAll(legSteps.subList(next, legSteps.size))
        if (isInitialized) notifyDataSetChanged()
    }

    fun clear() {
        steps.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = steps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder =
        StepViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.instructionListItem, parent, false))

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val step = steps[position]
        // The banner shown at the step's start: the one at or beyond its whole length.
        val primary = routeStepHelper.findBannerAt(step, step.distance())?.primary()
        holder.primaryText.text = primary?.text() ?: step.maneuver().instruction()
        holder.distanceText.text = distanceFormatter.formatDistance(step.distance()).text
        val iconRes = ManeuverMapper.toManeuverType(
            primary?.type() ?: step.maneuver().type(),
            primary?.modifier() ?: step.maneuver().modifier()
        )
        holder.maneuverImage.setImageResource(iconRes)
    }

    class StepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val maneuverImage: ImageView = itemView.findViewById(IdRes.stepManeuverImage)
        val primaryText: TextView = itemView.findViewById(IdRes.stepPrimaryText)
        val distanceText: TextView = itemView.findViewById(IdRes.stepDistanceText)
    }
}
