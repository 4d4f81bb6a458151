/*
 * Binds a walking step row: it inflates the walk layout and shows the step's distance and
 * instruction strings exactly as given, with no formatting.
 */
package ui.pt.steps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ui.pt.res.LayoutIds
import ui.pt.res.ViewIds

class WalkStepViewHolder(viewGroup: ViewGroup) :
  StepViewHolder2<StepItem.StepWalkItem>(
      inflateView(viewGroup)
  ) {
  private val distanceView = itemView.findViewById<TextView>(ViewIds.distance)
  private val instructionView = itemView.findViewById<TextView>(ViewIds.instruction)

  override fun bind(item: StepItem.StepWalkItem) {
    distanceView.text = item.ptWalkStepEntity.distance
    instructionView.text = item.ptWalkStepEntity.instruction
  }

  companion object {
    /**
     * Inflated without attaching, the same way as the other step holders.
     */
    fun inflateView(viewGroup: ViewGroup): View = LayoutInflater.from(viewGroup.context)
      .inflate(LayoutIds.walkStep, viewGroup, false)
  }
}
