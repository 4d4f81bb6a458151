/*
 * Renders one filter section per list row. Every change to its choices is reported back to the
 * caller as the holder's adapter position plus the full list of (choice id, selected) pairs. The
 * sealed hierarchy has two group-based holders, which differ only in the mode number they pass to
 * the options view, and a grid holder that also shows each choice's icon. Each bind replaces the
 * previous selection listener, so a recycled holder reports for the section it now shows.
 */
package app.filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GridSectionBinding
import app.ui.binding.SelectableGroupBinding
import app.ui.graphics.SelectableItemInfo

sealed class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(filter: FilterSection, selectedChangeListener: (position: Int?, List<Pair<String, Boolean>>) -> Unit)

    sealed class SelectableGroupViewHolder(
        private val groupBinding: SelectableGroupBinding,
        private val selectionMode: Int,
    ) : FilterViewHolder(groupBinding.root) {

        abstract val binding: SelectableGroupBinding

        override fun bind(filter: FilterSection, selectedChangeListener: (position: Int?, List<Pair<String, Boolean>>) -> Unit) {
            binding.label.setText(filter.title)
            binding.options.apply {
                setOnSelectedChangeListener {
                    notifySelectionChanged(selectedChangeListener, this@SelectableGroupViewHolder, it)
                }
                setModeAndItems(selectionMode, filter.choices.map {
                    SelectableItemInfo(
                        id = it.id,
                        title = it.title,
                        isSelect = it.selected,
                    )
                })
            }
        }

        private fun notifySelectionChanged(
            selectedChangeListener: (position: Int?, List<Pair<String, Boolean>>) -> Unit,
            holder: FilterViewHolder.SelectableGroupViewHolder,
            items: List<SelectableItemInfo>,
        ) {
            // adapterPosition is read when the change happens, not at bind time, so it stays
            // current if rows move; it is -1 while the holder has no position.
            selectedChangeListener(holder.adapterPosition, items.map { it.id to it.isSelect })
        }

        // Passes mode 1 to setModeAndItems; the single-select variant below passes 0.
        class MultiSelectGroupViewHolder(
            override val binding: SelectableGroupBinding,
        ) : SelectableGroupViewHolder(binding, 1)

        class SingleSelectGroupViewHolder(
            override val binding: SelectableGroupBinding,
        ) : SelectableGroupViewHolder(binding, 0)
    }

    class SingleSelectGridViewHolder(private val binding: GridSectionBinding) : FilterViewHolder(binding.root) {

        override fun bind(filter: FilterSection, selectedChangeListener: (position: Int?, List<Pair<String, Boolean>>) -> Unit) {
            binding.titleText.setText(filter.title)
            binding.gridGroup.apply {
                setOnSelectedChangeListener {
                    notifySelectionChanged(selectedChangeListener, this@SingleSelectGridViewHolder, it)
                }
                // Unlike the group holders, each item here also carries the choice's icon.
                setMultiChoiceItems(
                    filter.choices.map {
                        SelectableItemInfo(
                            id = it.id,
                            title = it.title,
                            isSelect = it.selected,
                            icon = it.icon,
                        )
                    }
                )
            }
        }

        private fun notifySelectionChanged(
            selectedChangeListener: (position: Int?, List<Pair<String, Boolean>>) -> Unit,
            holder: SingleSelectGridViewHolder,
            items: List<SelectableItemInfo>,
        ) {
            // Reports the same shape as the group holders: the current position plus every
            // choice's id and selected flag.
            selectedChangeListener(holder.adapterPosition, items.map { it.id to it.isSelect })
        }
    }
}
