package app.search.ui

import android.view.ViewGroup
import android.widget.TextView
import app.search2.SearchActions
import com.google.android.material.button.MaterialButton
import search.items.SearchAlertItem

class SearchAlertViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActions,
) : BaseViewHolder<SearchAlertItem>(parent, ir.obredex.R.layout.list_item_alert) {

    /**
     * The alert title below runs through HighlightFormatter, so "{{...}}" segments are shown
     * highlighted.
     */
    private val titleView: TextView = itemView.findViewById(ir.obredex.R.id.alertTitle)
    private val primaryButton: MaterialButton = itemView.findViewById(ir.obredex.R.id.primaryAction)
    private val secondaryButton: MaterialButton = itemView.findViewById(ir.obredex.R.id.secondaryAction)

    private lateinit var searchAlertItem: SearchAlertItem

    /**
     * Listeners are attached once per holder and read the latest bound item at click time, so
     * rebinding needs no new listeners. The primary button carries the alert's action.
     */
    init {
        primaryButton.setOnClickListener {
            actionHandler.onAlertClick(searchAlertItem)
        }
        secondaryButton.setOnClickListener {
            actionHandler.onAlertDismiss(searchAlertItem)
        }
    }

    override fun bind(item: SearchAlertItem) {
        // Must be set before any click; a click before the first bind throws on the lateinit
        // field.
        searchAlertItem = item
        primaryButton.text = item.actionText
        titleView.text = HighlightFormatter.applyHighlights(item.alertText, titleView.context)
    }
}
