/*
 * A row with no data that inflates the placeholder layout. Its holder binds nothing, so every
 * placeholder row looks the same.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PlaceholderBinding
import app.resource.R
import app.adapter.BaseItem
import app.adapter.BaseViewHolder

class PlaceholderItem: BaseItem() {

    override val layoutId: Int
        get() = R.layout.placeholder

    /**
     * Each call inflates a new placeholder view, not attached to the parent.
     */
    override val viewHolderFactory: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent ->
            val binding = PlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PlaceholderViewHolder(binding)
        }
}
