/*
 * Holds the inflated footer layout; it adds no binding logic or click listeners.
 */
package app.history3

import app.geo.BindingViewHolder
import historyitems.ShowMoreHistoryItem
import app.ui.binding.FrameTextBinding2

class HistoryFooterViewHolder(private val binding: FrameTextBinding2) :
    BindingViewHolder<ShowMoreHistoryItem>(binding.root)
