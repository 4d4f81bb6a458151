/*
 * Feeds a list of POI fields to a RecyclerView, one row per field, and hands each row's click to
 * onItemClickListener.
 */
package app.poi.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reports.reportError
import app.ui.binding.ImageTextRowItemBinding
import ir.obredex.domain.entity.poi.PoiFieldEntity

class PoiFieldAdapter : RecyclerView.Adapter<PoiFieldViewHolder>() {
    private val poiFields: MutableList<PoiFieldEntity> = mutableListOf()
    /**
     * Read only when a view holder is created, so it must be set before the list first lays out
     * rows; holders already made keep the listener they got.
     */
    var onItemClickListener: (PoiFieldEntity) -> Unit = ::onDefaultItemClick

    fun setItems(fields: List<PoiFieldEntity>) {
        poiFields.clear()
        poiFields.addAll(fields)
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    private fun onDefaultItemClick(poiFieldEntity: PoiFieldEntity) {
        reportError("Please Implement onPoiDetailsRowItemClickListener($poiFieldEntity)")
    }

    override fun onBindViewHolder(holder: PoiFieldViewHolder, position: Int) {
        holder.bind(poiFields[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiFieldViewHolder {
        val binding =
            ImageTextRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PoiFieldViewHolder(binding, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return poiFields.size
    }


}
