/*
 * Shows a point of interest's charts as ViewPager2 pages under a title that opens a dropdown.
 * bindDetails leaves the view hidden unless the entity is a Details with a chart. It then builds
 * one PoiChartItem and one popup-menu entry per chart, both keyed by index. Menu picks move the
 * pager, and page changes update the title through PageChangeListener. Bar taps store the new
 * selection back into chartItems and the adapter. The three callbacks must be assigned before the
 * user interacts.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.viewpager2.widget.ViewPager2
import app.dialog.MessageDialog
import app.poi.model.ShowingPoiDetails
import app.poi.chart.PoiChartItem
import app.reports.replaceAt
import app.res.R
import app.ui.binding.PagerBinding
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.poi.PoiEntity
import poi.chart.PoiChartAdapter

class PoiDetailsChartView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    // Accessing any of these before assignment throws UninitializedPropertyAccessException.
    lateinit var onPageChanged: () -> Unit
    lateinit var onDropDownOpened: () -> Unit
    lateinit var onBarClicked: () -> Unit

    private val binding: PagerBinding = PagerBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = PoiChartAdapter()
    private val pageChangeListener = PageChangeListener()
    // Rebuilt on each bind and replaced item by item when a bar is tapped.
    private lateinit var chartItems: List<PoiChartItem>

    fun bindDetails(showingPoiDetails: ShowingPoiDetails) {
        // Hides first, so an early return keeps the section hidden; makeVisible at the end reveals
        // it.
        hideView(false)
        val details = showingPoiDetails.poiEntity as? PoiEntity.Details ?: return
        val chart = details.chart ?: return

        val contextThemeWrapper = ContextThemeWrapper(context, R.style.PoiChartPopupMenu)
        val popupMenu = PopupMenu(contextThemeWrapper, binding.titleText)
        chartItems =
            chart.charts
                .mapIndexed { i, chart ->
                    popupMenu.menu.add(Menu.NONE, i, i, chart.title)
                    PoiChartItem(chart.title, chart.chartData, chart.defaultDataIndex)
                }
                .toList()
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            val position = item.itemId
            binding.chartPager.currentItem = position
            true
        }
        binding.titleText.setOnClickListener { view: View? ->
            onDropDownOpened.invoke()
            popupMenu.show()
        }
        val description = chart.description
        if (description != null) {
            val icon = description.icon
            if (icon != null) {
                binding.ivInfo.loadImage(icon)
            }
            binding.ivInfo.makeVisible()
            binding.ivInfo.setOnClickListener { view: View? ->
                val buttonText = context.getString(R.string.dialog_ok)
                MessageDialog(context)
                    .setMessage(description.title)
                    .setPositiveButton(buttonText)
                    .show()
            }
        } else {
            binding.ivInfo.hideView(false)
        }

        // Copies the tapped chart with its new selectedIndex into both chartItems and the adapter.
        // For example, tapping bar 2 on page 1 sets chartItems[1].selectedIndex to 2.
        adapter.onChartValueSelected = { _, itemIndex, selectedIndex ->
            onBarClicked.invoke()
            val data = chartItems[itemIndex.toInt()]
            val newData = data.copy(selectedIndex = selectedIndex.toInt())
            chartItems = chartItems.replaceAt(itemIndex.toInt(), newData)
            adapter.replaceChart(newData, itemIndex.toInt())
        }
        // Falls back to the first page when the chart names no default.
        val defaultChartPage = chart.defaultChartIndex ?: 0
        // Posted, so it runs after the adapter is attached below. The listener is removed around
        // the page jump so that the jump does not fire onPageChanged; the title is then set
        // directly.
        post {
            binding.chartPager.unregisterOnPageChangeCallback(pageChangeListener)
            binding.chartPager.currentItem = defaultChartPage
            binding.titleText.text = chartItems[defaultChartPage].title
            binding.chartPager.registerOnPageChangeCallback(pageChangeListener)
        }
        binding.subtitleText.text = chart.title
        binding.chartPager.adapter = adapter
        adapter.setCharts(chartItems)
        binding.pagerIndicator.attachToViewPager2(binding.chartPager)
        makeVisible()
    }

    // Keeps the title in step with the shown page and reports every page selection.
    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onPageChanged.invoke()
            binding.titleText.text = chartItems[position].title
            super.onPageSelected(position)
        }
    }
}
