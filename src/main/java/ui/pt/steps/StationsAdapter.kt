/*
 * Supplies station rows to StationViewHolder, binding by position from the adapter's own list,
 * which setStations replaces as a whole.
 */
package ui.pt.steps

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.pt.PtStationEntity

class StationsAdapter : RecyclerView.Adapter<StationViewHolder>() {
  private var stations = mutableListOf<PtStationEntity>()

  override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
    holder.bind(stations[position])
  }

  override fun onCreateViewHolder(container: ViewGroup, viewType: Int): StationViewHolder {
    return StationViewHolder(container)
  }

  override fun getItemCount(): Int {
    return stations.size
  }

  /**
   * Copies the entries instead of keeping the caller's list, then redraws every row; an empty list
   * gives zero rows.
   */
  fun setStations(newStations: List<PtStationEntity>) {
    stations.clear()
    stations.addAll(newStations)
    notifyDataSetChanged()
  }
}
