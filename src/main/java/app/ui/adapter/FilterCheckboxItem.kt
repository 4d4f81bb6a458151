/*
 * Wraps one filter choice as a checkbox cell from the filter_checkbox layout. The optional
 * onChecked goes to the holder when the holder is built and receives the choice and its new
 * checked state. When it is null, check changes do nothing.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FilterCheckboxBinding
import app.resource.R
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import filter.FilterChoiceItem

class FilterCheckboxItem(
    val itemInfo: FilterChoiceItem,
    private val onChecked: ((FilterChoiceItem, Boolean) -> Unit)?
) : BaseItem() {

    override val layoutId: Int
        get() = R.layout.filter_checkbox

    override val viewHolderFactory: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent ->
            val binding =
                FilterCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FilterCheckboxViewHolder(onChecked, binding)
        }
}
