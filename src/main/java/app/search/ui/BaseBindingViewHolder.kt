/*
 * Abstract holder base passing a ViewBinding's root view to BindingViewHolder for ViewTypedItem
 * rows.
 */
package app.search.ui

import androidx.viewbinding.ViewBinding
import app.geo.BindingViewHolder
import search.items.ViewTypedItem

abstract class BaseBindingViewHolder<T: ViewTypedItem>(
    viewBinding: ViewBinding
) : BindingViewHolder<T>(viewBinding.root) {
}
