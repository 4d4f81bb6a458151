/*
 * Shows facility entries as rows of an icon and a title. setItems replaces the adapter's own list
 * and redraws every row, and each bind reads the entry at its position.
 */
package poi.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconLabelBinding
import app.ui.util2.loadImage as loadImageDefaults
import ir.obredex.domain.entity.poi.facilities.PoiFacilityItemEntity

class FacilityAdapter : RecyclerView.Adapter<FacilityAdapter.FacilityViewHolder>() {

    /**
     * Holds its own copy of the entries, so later changes to the caller's list do not reach the
     * adapter until setItems is called again.
     */
    private val items = mutableListOf<PoiFacilityItemEntity>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FacilityViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilityViewHolder {
        val binding = IconLabelBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FacilityViewHolder(binding)
    }

    fun setItems(newItems: List<PoiFacilityItemEntity>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class FacilityViewHolder(
        private val binding: IconLabelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PoiFacilityItemEntity) {
            binding.label.text = item.title

            // Loads the icon from the item's URL using the shared helper's defaults.
            binding.icon.loadImageDefaults(item.iconUrl)
        }
    }
}
