/*
 * Shows a POI's opening status, an optional expandable list of weekly hours and an optional alert
 * footer. bindDetails sets up the RecyclerView with a WeekDayHoursAdapter, colours the status text
 * and icon, and decides whether the expandable section appears at all. When it does, expansion
 * updates keep the toggle title and arrow rotation in step with its state, and a click on body
 * toggles it.
 */
package app.poi.details

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.reports.isValid
import app.poi.model.ShowingPoiDetails
import app.res.DimenIds
import app.res.StringResources
import app.ui.binding.ExpandableBinding
import app.ui.util2.getThemeColor
import poidetails.WeekDayHoursAdapter

class PoiWorkingHoursView : FrameLayout {

  private lateinit var binding: ExpandableBinding
  /**
   * One adapter lives for the view's lifetime; each bind replaces its items.
   */
  private val adapter = WeekDayHoursAdapter()

  constructor(context: Context) : super(context) {
    initView()
  }

  fun collapse() {
    binding.expandable.collapse(false)
  }

  fun bindDetails(showingPoiDetails: ShowingPoiDetails) {
    val poi = showingPoiDetails.poiEntity
    binding.list.adapter = adapter
    binding.list.layoutManager = LinearLayoutManager(context)
    binding.list.isNestedScrollingEnabled = false

    val workingHours = poi?.workingHours
    // With no working hours, the body and expandable are hidden and the method returns before the
    // texts, header, footer or click listener are touched.
    if (workingHours == null) {
      binding.body.visibility = View.GONE
      binding.expandable.visibility = View.GONE
      return
    }

    binding.body.visibility = View.VISIBLE

    binding.subtitle.text = statusText(workingHours.status)
    binding.subtitle.setTextColor(statusColor(workingHours.status))
    binding.collapseIcon.setColorFilter(statusColor(workingHours.status))
    binding.details.text = workingHours.statusMoreText
    adapter.setItems(workingHours.weeklyHours ?: emptyList())

    // The weekly list can only be expanded when it has entries and the POI has no incoming trips
    // in ptInfo; otherwise header and expandable are hidden and body stops reacting to clicks.
    if (workingHours.weeklyHours?.isNotEmpty() == true && poi?.ptInfo?.incomingTrips == null) {
      binding.expandable.visibility = View.VISIBLE
      binding.header.visibility = View.VISIBLE
      binding.expandable.setOnExpansionUpdateListener(::onExpansionUpdate)
      // Called once here so the title and icon match the current state before any update arrives.
      updateToggleState(binding.expandable.state)
      binding.body.setOnClickListener { toggleExpansion(binding, it) }
    } else {
      binding.expandable.visibility = View.GONE
      binding.header.visibility = View.GONE
      binding.body.setOnClickListener(null)
    }

    if (workingHours.alert.isValid()) {
      binding.footer.visibility = View.VISIBLE
      binding.footer.text = workingHours.alert
    } else {
      binding.footer.visibility = View.GONE
    }
  }

  /**
   * Only the exact strings "open" and "close" get theme colours; null or any other status gives
   * black.
   */
  private fun statusColor(status: String?): Int {
    return when (status == "open") {
      true -> context.getThemeColor(DimenIds.dimenShadow)
      else -> when (status == "close") {
        true -> context.getThemeColor(DimenIds.dimenMedium)
        else -> Color.BLACK
      }
    }
  }

  private fun statusText(status: String?): String {
    return when (status == "open") {
      true -> context.resources.getString(StringResources.statusOpen)
      else -> when (status == "close") {
        true -> context.resources.getString(StringResources.statusClosed)
        else -> ""
      }
    }
  }

  private fun initView() {
    binding = ExpandableBinding.inflate(LayoutInflater.from(context), this, true)
    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
  }

  private fun onExpansionUpdate(
    @Suppress("UNUSED_PARAMETER")
    percentage: Float,
    expansionState: Int
  ) {
    updateToggleState(expansionState)
  }

  /**
   * States 0 and 1 show the rotated title with the icon turned 180 degrees, states 2 and 3 show
   * the default title with no rotation, and any other value leaves both unchanged.
   */
  private fun updateToggleState(expansionState: Int) {
    when (expansionState) {
      0, 1 -> {
        binding.title.text = context.getString(StringResources.toggleTitleRotated)
        binding.expandIcon.rotation = 180F
      }
      2, 3 -> {
        binding.title.text = context.getString(StringResources.toggleTitleDefault)
        binding.expandIcon.rotation = 0F
      }
      else -> { // Do Nothing
      }
    }
  }

  private fun toggleExpansion(binding: ExpandableBinding, @Suppress("UNUSED_PARAMETER") view: View) {
    binding.expandable.toggle()
  }
}
