/*
 * Draws one bar per PoiChartData item in a fixed, non-interactive styled bar chart. The init block
 * sets the look once: rounded bars, no grid, legend, description, scaling or dragging, hidden y
 * labels and x labels along the bottom. Calling setData with a list builds the bars, labels each x
 * position from the same list and attaches a fresh marker view, so labels and marker stay in step
 * with the latest list.
 */
package ir.obredex.presentation.poi.chart

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import poi.chart.PoiChartMarkerView
import poi.chart.RoundedBarChartRenderer
import app.res.DimenIds
import ir.obredex.app.res.FontRes
import app.ui.util2.getThemeColor
import ir.obredex.domain.entity.poi.PoiChartData

class PoiBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BarChart(context, attrs, defStyleAttr) {
    init {
        setDrawGridBackground(false)

        // Swaps the default bar renderer for the rounded one, with an 8f corner radius.
        renderer =
            RoundedBarChartRenderer(this, this.animator, this.viewPortHandler, cornerRadius = 8.0f)



        description.isEnabled = false

        setScaleEnabled(false)

        legend.isEnabled = false

        // The local name shadows the chart's xAxis property but refers to the same axis object.
        val xAxis: XAxis = xAxis

        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A granularity of 1 keeps x labels on whole numbers, which matches the integer indices
        // the formatter below expects.
        xAxis.granularity = 1f
        xAxis.typeface = ResourcesCompat.getFont(context, FontRes.chartLabelFont)
        xAxis.textColor = context.getThemeColor(DimenIds.dimenFooter)
        xAxis.axisLineWidth = 2f


        xAxis.axisLineColor = context.getThemeColor(DimenIds.dimenIcon)

        val yAxisLeft: YAxis = axisLeft
        val yAxisRight: YAxis = axisRight

        yAxisLeft.setDrawGridLines(false)
        yAxisLeft.setDrawLabels(false)
        // Bars follow the left axis by default, so they are scaled against a fixed 0 to 120 range;
        // a value of 60 fills half the height whatever the data holds.
        yAxisLeft.axisMaximum = 120f

        yAxisRight.setDrawGridLines(false)
        yAxisRight.setDrawLabels(false)


        yAxisLeft.setDrawAxisLine(false)
        yAxisLeft.axisMinimum = 0f

        yAxisRight.axisMinimum = 0f
        yAxisRight.setDrawAxisLine(false)

        setDragEnabled(false)

        // An empty no-data text leaves the chart blank until data is supplied.
        setNoDataText("")

    }

    /**
     * List position becomes the x value and the numeric value becomes the bar height. Each item is
     * also stored as the entry's data object. For [a, b], bars sit at x = 0 and x = 1.
     */
    fun setData(chartsData: List<PoiChartData>) {

        val values = mutableListOf<BarEntry>()

        chartsData.forEachIndexed { index, poiChartData ->
            val value: Float = poiChartData.value.toFloat()
            values.add(
                BarEntry(
                    index.toFloat(),
                    value, poiChartData
                )
            )
        }


        val set = BarDataSet(values, "")
        // x values are entry indices, so each one is labelled from the matching chart data
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Truncates the axis value to an index into the same list, and a null label shows
                // as empty text.
                return chartsData[value.toInt()].label ?: ""
            }
        }

        // Full alpha draws the highlighted bar opaque.
        set.setHighLightAlpha(255)
        set.color = context.getThemeColor(DimenIds.dimenOffset)
        set.valueTextColor = context.getThemeColor(DimenIds.dimenBorder)
        set.setDrawValues(false)


        val data = BarData(set)

        // Calls the BarChart overload that takes BarData, not this list overload.
        setData(data)


        // Builds a new marker on each call and points it back at this chart.
        val poiChartMarkerView = PoiChartMarkerView(context)
        poiChartMarkerView.chartView = this
        marker = poiChartMarkerView
    }


}
