/*
 * Shows one report panel entry as a title and an icon loaded by Picasso, and reports clicks on the
 * row container with the entry last bound.
 */
package ui.navreport.panel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import databinding.ReportPanelItemBinding
import ir.obredex.domain.entity.lanrato.NavigationReportPanelEntity

class ReportPanelViewHolder(
    private val binding: ReportPanelItemBinding,
    private val onItemClick: (NavigationReportPanelEntity) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var item: NavigationReportPanelEntity

    init {
        // Set once per holder; the click reads item at click time, so it follows the latest bind.
        binding.container.setOnClickListener {
            onItemClicked(it)
        }
    }

    private fun onItemClicked(view: View) {
        onItemClick(item)
    }

    fun bind(item: NavigationReportPanelEntity) {
        this.item = item
        Picasso.get().load(item.icon).into(binding.icon)
        binding.title.text = item.title
    }
}
