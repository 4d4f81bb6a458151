/*
 * Lists opening hours per week day. setItems replaces the whole list and rebinds every row, and
 * only the row at position 0 is bound as highlighted.
 */
package poidetails

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleSubtitleBinding
import ir.obredex.domain.entity.poi.WeekDayHours

class WeekDayHoursAdapter : RecyclerView.Adapter<WeekDayHoursViewHolder>() {

  @NonNull
  override fun onCreateViewHolder(
    @NonNull parent: ViewGroup,
    viewType: Int
  ): WeekDayHoursViewHolder {
    return WeekDayHoursViewHolder(
      TitleSubtitleBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }

  override fun onBindViewHolder(
    @NonNull holder: WeekDayHoursViewHolder,
    position: Int
  ) {
    // Which day gets the highlight depends only on order: whatever entry callers put first in
    // newItems is emphasised.
    holder.bind(items[position], position == 0)
  }

  private val items = ArrayList<WeekDayHours>()

  @SuppressLint("NotifyDataSetChanged")
  fun setItems(newItems: List<WeekDayHours>) {
    items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return items.size
  }
}
