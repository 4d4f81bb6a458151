/*
 * Binds a vehicle ride step: type icon, coloured line badge, optional waiting time, first and last
 * station names, and a collapsible list of the stops between them. bind calls the helpers in turn,
 * then hands the intermediate stops to this holder's StationsAdapter. The expanded state is kept
 * in StepVehicleItem rather than in the holder, so a recycled holder shows whatever state the
 * newly bound item carries. toggleStations animates the list and flips that flag.
 */
package ui.pt.steps

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.boom.view.roundedbgtextview.RoundedBackgroundTextView
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.PtVehicleStepEntity
import ui.pt.res.DrawableIds
import ui.pt.res.LayoutIds
import ui.pt.res.StringIds
import ui.pt.res.ViewIds

class VehicleStepViewHolder(viewGroup: ViewGroup) :
  StepViewHolder2<StepItem.StepVehicleItem>(
      inflateView(viewGroup)
  ) {
  private val typeIcon = itemView.findViewById<ImageView>(ViewIds.typeIcon)
  private val firstStationView = itemView.findViewById<TextView>(ViewIds.firstStation)
  private val lastStationView = itemView.findViewById<TextView>(ViewIds.lastStation)
  private val lineDescriptionView =
    itemView.findViewById<RoundedBackgroundTextView>(ViewIds.lineDescription)
  private val lineNumberView = itemView.findViewById<TextView>(ViewIds.lineNumber)
  private val waitingTimeView = itemView.findViewById<TextView>(ViewIds.waitingTime)
  private val waitingIconView = itemView.findViewById<ImageView>(ViewIds.waitingIcon)
  private val stationsToggle = itemView.findViewById<View>(ViewIds.stationsToggle)
  private val stationsCountView = itemView.findViewById<TextView>(ViewIds.stationsCount)
  private val stationsToggleIcon = itemView.findViewById<ImageView>(ViewIds.stationsToggleIcon)
  private val stationsList = itemView.findViewById<RecyclerView>(ViewIds.stationsList)
  private val lineColorView = itemView.findViewById<View>(ViewIds.lineColor)
  /**
   * One adapter per holder, reused across binds; each bind refills it with the new item's
   * stations.
   */
  private var stationsAdapter = StationsAdapter()

  override fun bind(item: StepItem.StepVehicleItem) {
    bindTypeIcon(item.ptVehicleStepEntity.type, item.shouldDisplayTypeIcon)
    bindLine(item.ptVehicleStepEntity)
    // first() and last() throw on an empty station list, so a vehicle step needs at least one
    // station; with exactly one, both views show the same name.
    firstStationView.text = item.ptVehicleStepEntity.stationEntities.first().name
    lastStationView.text = item.ptVehicleStepEntity.stationEntities.last().name
    bindStations(item)
    stationsList.adapter = stationsAdapter
    // only the stations between the first and the last one are listed
    val intermediateStations = item.ptVehicleStepEntity.stationEntities.drop(1).dropLast(1)
    // For example, five stations give three listed rows; two or fewer give an empty list.
    stationsAdapter.setStations(intermediateStations)
  }

  private fun bindStations(item: StepItem.StepVehicleItem) {
    // The toggle only appears when there is at least one intermediate stop. The count passed is
    // size - 1, so five stations fill the string with 4.
    if (item.ptVehicleStepEntity.stationEntities.size > 2) {
      stationsCountView.visibility = View.VISIBLE
      stationsToggle.visibility = View.VISIBLE
      stationsCountView.text = itemView.context.getString(
        StringIds.stationsCount,
        item.ptVehicleStepEntity.stationEntities.size - 1
      )
      if (item.isStationsVisible) {
        stationsList.visibility = View.VISIBLE
        stationsList.alpha = 1f
        stationsToggleIcon.setImageResource(DrawableIds.collapseIcon)
      } else {
        stationsList.visibility = View.GONE
        stationsToggleIcon.setImageResource(DrawableIds.expandIcon)
      }
      // The listener is set again on every bind, so a click acts on the item currently bound, not
      // on one from before recycling.
      stationsToggle.setOnClickListener { v: View -> toggleStations(item, v) }
    } else {
      stationsToggle.visibility = View.GONE
    }
  }

  private fun toggleStations(item: StepItem.StepVehicleItem, v: View) {
    // The flag is read before it is flipped at the end, so this branch reflects the state before
    // the click.
    if (!item.isStationsVisible) {
      // stations are being shown
      stationsList.visibility = View.VISIBLE
      // Showing fades towards 0.8 over 150 ms, then snaps to full opacity; hiding fades towards
      // 0.2, then sets alpha 0 and GONE when the animation ends.
      stationsList.animate().alpha(.8f).setDuration(150).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          stationsList.alpha = 1f
        }
      })
      stationsToggleIcon.setImageResource(DrawableIds.collapseIcon)
    } else {
      // stations are being hidden
      stationsList.animate().alpha(.2f).setDuration(150).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          stationsList.alpha = 0f
          stationsList.visibility = View.GONE
        }
      })
      stationsToggleIcon.setImageResource(DrawableIds.expandIcon)
    }
    // Flipped at once rather than when the animation ends, so a quick second click takes the
    // opposite branch.
    item.isStationsVisible = !item.isStationsVisible
  }

  private fun bindLine(entity: PtVehicleStepEntity) {
    val lineNumberString = itemView.context.getString(StringIds.lineTitle, entity.lineNumber)
    lineDescriptionView.text = entity.lineDescription
    lineNumberView.text = lineNumberString
    lineNumberView.setBackgroundResource(DrawableIds.lineBackground)
    // SRC_IN keeps the badge drawable's shape and paints it in the line colour; Color.parseColor
    // throws IllegalArgumentException on a string it cannot parse, here and for textColor.
    lineNumberView.background.setColorFilter(
      PorterDuffColorFilter(
        Color.parseColor(entity.color), PorterDuff.Mode.SRC_IN
      )
    )
    lineNumberView.setTextColor(Color.parseColor(entity.textColor))
    lineColorView.setBackgroundColor(Color.parseColor(entity.color))
    val waitingTime = entity.waitingTime
    // A null or empty waiting time hides both the text and its icon, and any other value shows
    // both.
    if (waitingTime == null || waitingTime.isEmpty()) {
      waitingTimeView.visibility = View.GONE
      waitingIconView.visibility = View.GONE
    } else {
      waitingTimeView.text = waitingTime
      waitingTimeView.visibility = View.VISIBLE
      waitingIconView.visibility = View.VISIBLE
    }
  }

  private fun bindTypeIcon(
    type: PtStepType,
    shouldDisplayTypeIcon: Boolean
  ) {
    if (shouldDisplayTypeIcon) {
      typeIcon.visibility = View.VISIBLE
      typeIcon.setImageResource(typeIconRes(type))
    } else {
      // INVISIBLE rather than GONE, so the icon's space stays in the layout.
      typeIcon.visibility = View.INVISIBLE
    }
  }

  /**
   * Only reached when the icon is to be shown; a WALK type there throws.
   */
  private fun typeIconRes(type: PtStepType): Int = when (type) {
    PtStepType.WALK -> throw IllegalStateException()
    PtStepType.METRO -> DrawableIds.metroIcon
    PtStepType.BUS -> DrawableIds.busIcon
    PtStepType.TAXI -> DrawableIds.taxiIcon
  }

  companion object {
    fun inflateView(viewGroup: ViewGroup): View = LayoutInflater.from(viewGroup.context)
      .inflate(LayoutIds.vehicleStep, viewGroup, false)
  }
}
