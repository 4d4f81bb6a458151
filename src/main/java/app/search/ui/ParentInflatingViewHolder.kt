/*
 * Follows the same inflation pattern as LayoutViewHolder but for SearchItem subtypes, with the row
 * taken from parent.inflate(layoutRes).
 */
package app.search.ui

import android.view.ViewGroup
import app.adapter.ListItemViewHolder
import app.search.items.SearchItem
import app.ui.util2.inflate

abstract class ParentInflatingViewHolder<T : SearchItem>(
    parent: ViewGroup,
    layoutRes: Int,
) : ListItemViewHolder<T>(parent.inflate(layoutRes))
