package ui.transit

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.pt.PtStepEntity
import ir.obredex.domain.entity.pt.PtVehicleStepEntity

/**
 * The steps of one route card in a row: a vehicle step shows its line number, a walking step its
 * distance.
 */
class StepsAdapter : RecyclerView.Adapter<StepsAdapter.StepHolder>() {

    class StepHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private val steps = mutableListOf<PtStepEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StepHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: StepHolder, position: Int) {
        val step = steps[position]
        holder.textView.text = if (step is PtVehicleStepEntity) step.lineNumber else step.distance
    }

    override fun getItemCount() = steps.size

    fun submitSteps(newSteps: List<PtStepEntity>) {
        steps.clear()
        steps.addAll(newSteps)
        notifyDataSetChanged()
    }
}
