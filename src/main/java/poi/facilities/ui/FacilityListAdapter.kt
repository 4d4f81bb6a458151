/*
 * Shows facility rows in a RecyclerView, using a group header layout or a feature layout for each
 * row. getItemViewType maps each sealed row type to GROUP or FEATURE, and onCreateViewHolder
 * inflates the matching binding and holder for that code. onBindViewHolder then hands the row to
 * the holder, which casts it to its own row type.
 */
package poi.facilities.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemFacilityFeatureBinding
import app.binding.ItemFacilityGroupBinding

class FacilityListAdapter() : RecyclerView.Adapter<FacilityViewHolder>() {
    companion object {
        /**
         * These codes link getItemViewType to onCreateViewHolder; any other code throws there.
         */
        val FEATURE = 2
        val GROUP = 1
    }

    private val items = ArrayList<FacilityRow>()

    override fun onBindViewHolder(holder: FacilityViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilityViewHolder {
        return when (viewType) {
            GROUP -> {
                val view = ItemFacilityGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GroupViewHolder(view)
            }
            FEATURE -> {
                val view = ItemFacilityFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FeatureViewHolder(view)
            }
            else -> throw IllegalStateException("viewHolder is not supported")
        }
    }

    /**
     * Copies the rows into the adapter's own list, so later edits to the passed list are not seen,
     * then redraws all rows.
     */
    fun setItems(items: List<FacilityRow>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FacilityRow.Group -> GROUP
            is FacilityRow.Facility -> FEATURE
        }
    }
}
