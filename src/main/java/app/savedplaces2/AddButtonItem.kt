/*
 * Supplies an add-button row: the adapter reads the view type and calls the factory, which
 * inflates the layout and hands the click callback to AddButtonViewHolder.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.AddButtonBinding
import app.resource.ResourceIds2

class AddButtonItem(private val clickListener: () -> Unit) : BaseItem() {
    override val viewType: Int
        get() = ResourceIds2.add_button

    /**
     * The typed holder is cast to BaseViewHolder<BaseItem>, and generic erasure lets this
     * unchecked cast pass at runtime.
     */
    override val viewHolderCreator: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent -> createViewHolder(parent) as BaseViewHolder<BaseItem> }

    private fun createViewHolder(parent: ViewGroup): AddButtonViewHolder = AddButtonViewHolder(
        clickListener = clickListener,
        binding = AddButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
