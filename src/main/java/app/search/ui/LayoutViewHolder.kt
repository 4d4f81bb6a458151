/*
 * Base for search-list holders whose row view is parent.inflate(layoutRes), typed to
 * SearchListItem subtypes.
 */
package app.search.ui

import android.view.ViewGroup
import app.adapter.ListItemViewHolder
import app.search.items.SearchListItem
import app.ui.util2.inflate

abstract class LayoutViewHolder<T : SearchListItem>(
    parent: ViewGroup,
    layoutRes: Int,
) : ListItemViewHolder<T>(parent.inflate(layoutRes))
