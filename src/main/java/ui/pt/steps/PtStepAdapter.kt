/*
 * Shows StepItem rows, mapping each item subtype to a view-type constant and its view holder.
 * submitItems replaces the whole list and redraws every row.
 */
package ui.pt.steps

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class PtStepAdapter : RecyclerView.Adapter<StepViewHolder2<out StepItem>>() {

    private val items = mutableListOf<StepItem>()

    companion object {
        const val STEP_HEADER_VIEW_TYPE = 0
        const val STEP_WALK_VIEW_TYPE = 1
        const val STEP_VEHICLE_VIEW_TYPE = 2
        const val PRICE_VIEW_TYPE = 3
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): StepViewHolder2<out StepItem> {
        return when (viewType) {
            STEP_HEADER_VIEW_TYPE -> StepViewHolder(
                viewGroup
            )
            STEP_WALK_VIEW_TYPE -> WalkStepViewHolder(
                viewGroup
            )
            STEP_VEHICLE_VIEW_TYPE -> VehicleStepViewHolder(
                viewGroup
            )
            PRICE_VIEW_TYPE -> PriceViewHolder(
                viewGroup
            )
            else -> StepViewHolder(viewGroup)
        }
    }

    /**
     * This unchecked cast is safe only while getItemViewType and onCreateViewHolder keep each item
     * type paired with the holder that binds it.
     */
    override fun onBindViewHolder(holder: StepViewHolder2<out StepItem>, position: Int) {
        (holder as StepViewHolder2<StepItem>).bind(items[position])
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so every StepItem subtype must be listed here.
        return when (items[position]) {
            is StepItem.StepHeaderItem -> STEP_HEADER_VIEW_TYPE
            is StepItem.StepWalkItem -> STEP_WALK_VIEW_TYPE
            is StepItem.StepVehicleItem -> STEP_VEHICLE_VIEW_TYPE
            is StepItem.StepCostItem -> PRICE_VIEW_TYPE
        }
    }

    fun submitItems(newItems: List<StepItem>) {
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // are not seen. notifyDataSetChanged rebinds every row without item animations.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
