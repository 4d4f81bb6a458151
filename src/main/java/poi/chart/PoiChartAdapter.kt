/*
 * Shows one bar chart per row, each built from a PoiChartItem held in the adapter's list.
 * setCharts replaces the whole list and redraws, while replaceChart only swaps one slot. Each view
 * holder receives the adapter's selection callback when it is created, and its chart listener
 * forwards taps along with the row position. So onChartValueSelected must be assigned before the
 * first row is created.
 */
package poi.chart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.poi.chart.PoiChartItem
import app.ui.binding.ChartBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import ir.obredex.domain.entity.poi.PoiChartData

class PoiChartAdapter : RecyclerView.Adapter<PoiChartAdapter.ChartViewHolder>() {
    /**
     * Read in onCreateViewHolder; if it is still unassigned there, that read throws.
     */
    lateinit var onChartValueSelected: (PoiChartData?, Int, Int) -> Unit
    private val charts = mutableListOf<PoiChartItem>()

    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        holder.bind(charts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiChartAdapter.ChartViewHolder {
        return ChartViewHolder(
            binding = ChartBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onChartValueSelected =  onChartValueSelected
        )
    }

    /**
     * No notify call follows, so a visible row keeps its old chart until it is bound again; index
     * must already exist in the list.
     */
    fun replaceChart(newChart: PoiChartItem, index: Int) {
        charts[index] = newChart
    }

    fun setCharts(newCharts: List<PoiChartItem>) {
        charts.clear()
        charts.addAll(newCharts)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = charts.size

    class ChartViewHolder(
        private val binding: ChartBinding,
        onChartValueSelected: (PoiChartData?, Int, Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private val listener = object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // A null entry or a non-PoiChartData payload throws. The callback gets the
                // payload, the adapter position and the entry's x truncated to Int.
                onChartValueSelected(e!!.data as PoiChartData, bindingAdapterPosition, e.x.toInt())
            }

            override fun onNothingSelected() {
                // Clearing the selection reports a null payload and -2 in place of an x value.
                onChartValueSelected(null, bindingAdapterPosition, -2)
            }
        }

        fun bind(chart: PoiChartItem) {
            // The listener is detached while data and highlight are set, so these programmatic
            // changes do not reach the callback.
            binding.barChart.setOnChartValueSelectedListener(null)

            chart.chartData?.let {
                binding.barChart.setData(it)

                // A null or a negative selectedIndex both clear the selection with highlightValues(null).
                chart.selectedIndex?.let { index ->
                    if (index > -1) {
                        // Highlights the entry at x equal to index in data set 0, passing false so
                        // the listener is not called.
                        binding.barChart.highlightValue(index.toFloat(), 0, false)
                    } else {
                        binding.barChart.highlightValues(null)
                    }
                } ?: binding.barChart.highlightValues(null)

                binding.barChart.setOnChartValueSelectedListener(listener)

                binding.tvEmpty.hideView(false)
                // Returns only when makeVisible gives a non-null result; otherwise, as with null
                // chartData, the chart is hidden and the empty text is shown.
                if (binding.barChart.makeVisible() != null) {
                    return
                }
            }

            binding.barChart.hideView(false)
            binding.tvEmpty.makeVisible()
        }
    }
}
