/*
 * Keeps its own copy of the report panel entries and binds each one to a row holder, handing the
 * click callback to every holder it creates. replaceItems swaps the whole list and redraws all
 * rows.
 */
package ui.navreport.panel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ReportPanelItemBinding
import ir.obredex.domain.entity.lanrato.NavigationReportPanelEntity

class ReportPanelAdapter : RecyclerView.Adapter<ReportPanelViewHolder>() {

    /**
     * Must be assigned before the list creates its first row, or onCreateViewHolder throws.
     */
    lateinit var onItemClick: (NavigationReportPanelEntity) -> Unit

    private val items = mutableListOf<NavigationReportPanelEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportPanelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ReportPanelViewHolder(ReportPanelItemBinding.inflate(inflater, parent, false), onItemClick)
    }

    override fun onBindViewHolder(holder: ReportPanelViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun replaceItems(items: List<NavigationReportPanelEntity>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
