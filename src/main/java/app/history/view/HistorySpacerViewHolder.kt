/*
 * Holds a spacer row and declares no members of its own, so the row is just its inflated layout.
 */
package app.history.view

import app.binding.ItemHistorySpacerBinding
import app.adapter.ListViewHolder
import app.history.model.Route2

class HistorySpacerViewHolder(
    private val binding: ItemHistorySpacerBinding
) : ListViewHolder<Route2>(binding.root)
