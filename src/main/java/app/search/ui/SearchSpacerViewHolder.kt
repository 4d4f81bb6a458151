/*
 * Inflates the spacer layout for a CurrentLocationItem and sets no views or listeners.
 */
package app.search.ui

import android.view.ViewGroup
import app.res.LayoutRes
import search.items.CurrentLocationItem

internal class SearchSpacerViewHolder(parent: ViewGroup) :
    BaseViewHolder<CurrentLocationItem>(parent, LayoutRes.item_search_spacer)
