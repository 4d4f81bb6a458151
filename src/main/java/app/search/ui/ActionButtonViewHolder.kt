/*
 * A LoadingItem row that calls onDismiss on the supplied SearchActions each time the row is
 * tapped; it reads nothing from the bound item.
 */
package app.search.ui

import android.view.ViewGroup
import app.res.LayoutRes
import app.search2.SearchActions
import search.items.LoadingItem

class ActionButtonViewHolder(parent: ViewGroup, private val searchActionHandler: SearchActions) :
    BaseViewHolder<LoadingItem>(parent, LayoutRes.z4) {

    init {
        itemView.setOnClickListener {
            searchActionHandler.onDismiss()
        }
    }

}
