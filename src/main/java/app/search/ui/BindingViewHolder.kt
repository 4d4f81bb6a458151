/*
 * Base for search holders whose row view is the root of a generated view binding.
 */
package app.search.ui

import androidx.viewbinding.ViewBinding
import app.adapter.ListItemViewHolder
import app.search.items.SearchItem

abstract class BindingViewHolder<T : SearchItem>(
    viewBinding: ViewBinding,
) : ListItemViewHolder<T>(viewBinding.root)
