/*
 * Shows one station's name as a RecyclerView row; the row layout is inflated from the parent's
 * context and the name view is looked up once, when the holder is built.
 */
package ui.pt.steps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.pt.PtStationEntity
import ui.pt.res.LayoutIds
import ui.pt.res.ViewIds

class StationViewHolder(container: ViewGroup) :
  RecyclerView.ViewHolder(inflate(container)) {

  private val nameView: TextView = itemView.findViewById(ViewIds.stationName)

  fun bind(stationEntity: PtStationEntity) {
    nameView.text = stationEntity.name
  }

  companion object {
    /**
     * Passing false leaves attaching the row to RecyclerView, while the parent still supplies
     * layout params.
     */
    private fun inflate(group: ViewGroup): View = LayoutInflater.from(group.context)
      .inflate(LayoutIds.station, group, false)
  }

}
