/*
 * Binds one day and its hours into a title and subtitle. Highlighted rows use a single highlight
 * color and bold type; other rows use separate title and subtitle theme colors and normal type.
 */
package poidetails

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleSubtitleBinding
import ir.obredex.domain.entity.poi.WeekDayHours
import app.res.DimenIds
import app.ui.util2.getThemeColor

class WeekDayHoursViewHolder(private val binding: TitleSubtitleBinding) : RecyclerView.ViewHolder(
  binding.root
) {
  fun bind(weekDayHours: WeekDayHours, isHighlighted: Boolean) {
    binding.title.text = weekDayHours.day
    binding.subtitle.text = weekDayHours.hours
    if (isHighlighted) {
      binding.title.setTextColor(highlightColor)
      binding.subtitle.setTextColor(highlightColor)
      binding.title.setTypeface(binding.title.typeface, Typeface.BOLD);
      binding.subtitle.setTypeface(binding.title.typeface, Typeface.BOLD);
    } else {
      // Every style property is set again in this branch, because a recycled holder may still
      // carry the bold highlight colors from an earlier row.
      binding.title.setTextColor(titleColor)
      binding.subtitle.setTextColor(subtitleColor)
      binding.title.setTypeface(Typeface.create(binding.title.typeface, Typeface.NORMAL));
      binding.subtitle.setTypeface(binding.title.typeface, Typeface.NORMAL);
    }
  }

  /**
   * These theme colors are resolved once, while the holder is being constructed, so each bind
   * reuses them instead of looking them up again.
   */
  private val subtitleColor = binding.root.context.getThemeColor(DimenIds.dimenGutter)
  private val titleColor = binding.root.context.getThemeColor(DimenIds.dimenFooter)
  private val highlightColor = binding.root.context.getThemeColor(DimenIds.dimenInset)

}
