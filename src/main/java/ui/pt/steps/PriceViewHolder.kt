/*
 * Holds the price row of the step list; binding always leaves the price text empty, whatever the
 * StepCostItem holds.
 */
package ui.pt.steps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ids.LayoutIds
import app.ids.ViewIds

internal class PriceViewHolder(viewGroup: ViewGroup) :
    StepViewHolder2<StepItem.StepCostItem>(inflateView(viewGroup)) {

    private val priceView: TextView = itemView.findViewById(ViewIds.z)

    companion object {
        // The view is inflated against the parent without attaching it, because RecyclerView
        // attaches item views itself.
        private fun inflateView(viewGroup: ViewGroup): View {
            return LayoutInflater.from(viewGroup.context)
                .inflate(LayoutIds.d, viewGroup, false)
        }
    }

    override fun bind(item: StepItem.StepCostItem) {
        priceView.text = ""
    }
}
