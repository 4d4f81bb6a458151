package settings.rows

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.settings.SettingItem

/**
 * A settings row: its binding's root is the item view. bindItem fills the whole row; bindPartial
 * answers a payload that only refreshes part of it, and by default leaves the row as it is. An
 * ItemUpdate carries such a partial change from a view model to the adapter.
 */
abstract class BindingViewHolder<T : SettingItem, B : ViewBinding>(val binding: B) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bindItem(item: T)

    open fun bindPartial(
        item: T,
        payload: Payload,
    ) {
    }

    abstract class Payload

    data class ItemUpdate(
        val adapterPosition: Int,
        val item: SettingItem,
        val payload: Payload,
    )
}
