/*
 * Shows a saved place as a name and an optional sub-text line, and sends taps to
 * onSearchItemSelected with the bound item.
 */
package app.search.ui

import app.search.items.SavedPlaceItem
import android.view.ViewGroup
import android.widget.TextView
import app.resource.ResourceIds
import app.resource.ResourceIds2
import app.search.actions.SearchActionHandler
import app.util.ViewUtils

class SavedPlaceViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionHandler
) : ParentInflatingViewHolder<SavedPlaceItem>(parent, ResourceIds2.savedPlaceItem) {
    private lateinit var savedPlace: SavedPlaceItem

    private val nameView = itemView.findViewById<TextView>(ResourceIds.title)
    private val subTextView = itemView.findViewById<TextView>(ResourceIds.subText)

    init {
        itemView.setOnClickListener {
            actionHandler.onSearchItemSelected(savedPlace)
        }
    }

    override fun bind(item: SavedPlaceItem) {
        savedPlace = item

        nameView.text = item.name()
        // The sub-text view is visible only when subText() is neither null nor empty. Its text is
        // still assigned either way, so a null value clears any text left from an earlier bind.
        ViewUtils.setVisible(subTextView, !item.subText().isNullOrEmpty())
        subTextView.text = item.subText()
    }
}
