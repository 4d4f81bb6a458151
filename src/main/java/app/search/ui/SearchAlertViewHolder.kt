package app.search.ui

import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.search.actions.SearchActionHandler
import app.search.items.AlertItem
import com.google.android.material.button.MaterialButton

class SearchAlertViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionHandler,
) : ParentInflatingViewHolder<AlertItem>(parent, R.layout.list_item_alert) {

    /**
     * The alert title below runs through HighlightFormatter, so "{{...}}" segments are shown
     * highlighted.
     */
    private val titleView: TextView = itemView.findViewById(R.id.alertTitle)
    private val primaryButton: MaterialButton = itemView.findViewById(R.id.primaryAction)
    private val secondaryButton: MaterialButton = itemView.findViewById(R.id.secondaryAction)

    private lateinit var searchAlertItem: AlertItem

    /**
     * Listeners are attached once per holder and read the latest bound item at click time, so
     * rebinding needs no new listeners.
     */
    init {
        primaryButton.setOnClickListener {
            actionHandler.onAlertDismissed(searchAlertItem)
        }
        secondaryButton.setOnClickListener {
            actionHandler.onAlertShown(searchAlertItem)
        }
    }

    override fun bind(item: AlertItem) {
        // Must be set before any click; a click before the first bind throws on the lateinit
        // field.
        searchAlertItem = item
        primaryButton.text = item.buttonText
        titleView.text = HighlightFormatter.applyHighlights(item.title, titleView.context)
    }
}
