package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listadapter.BindingViewHolder
import app.listadapter.ListItem
import app.res.LayoutRes
import app.ui.binding.PlaceholderBinding

/**
 * Uses the placeholder layout and holder under `LayoutRes.placeholder`, a view type separate from
 * `ActionButtonsItem`'s `three_button`.
 */
class ActionButtonsDelegate : ListItem() {

    override val viewType: Int
        get() = LayoutRes.placeholder

    override fun createViewHolderFactory(): (parent: ViewGroup) -> BindingViewHolder<ListItem> =
        { parent ->
            val binding =
                PlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PlaceholderViewHolder(binding)
        }
}
