/*
 * Shows POI previews as PoiViewHolder rows and passes the three click callbacks into every holder
 * it creates.
 */
package app.poi.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.poi.PoiEntity

class PoiPreviewAdapter() : RecyclerView.Adapter<PoiViewHolder>() {
    private val items = mutableListOf<PoiEntity.Preview>()
    /**
     * All three callbacks must be assigned before the first holder is created, or reading them in
     * onCreateViewHolder throws.
     */
    lateinit var onPoiClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiCallClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiNavigateClick: (PoiEntity.Preview) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        return PoiViewHolder(parent, onPoiClick, onPoiCallClick, onPoiNavigateClick)
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Copies the given list into its own and redraws every row.
     */
    fun setPois(newItems: List<PoiEntity.Preview>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

}
