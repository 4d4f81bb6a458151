/*
 * Shows SettingsItem wrappers in a RecyclerView by mapping each concrete item class to a view-type
 * number and a matching view holder. Diffing treats items as the same when their wrapped ids match
 * and as unchanged when the wrappers are equal. Binding does a full bind unless the last payload
 * is an ItemViewHolder.Payload, in which case only that payload is applied. updateItem swaps an
 * item in place and notifies with a payload so that partial path is used. Each item's step
 * position is also exposed through NavigationStep.
 */
package app.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.settings.items.ActionSettingsItem
import app.settings.items.BaseSettingsItem
import app.settings.items.ButtonSettingsItem
import app.settings.items.DividerSettingItem
import app.settings.items.InfoSettingItem
import app.settings.items.LinkSettingItem
import app.settings.items.NoticeSettingItem
import app.settings.items.SettingsItem
import app.settings.items.SliderSettingItem
import app.settings.items.SwitchSettingItem
import app.settings.items.TabSwitcherSettingItem
import app.settings.items.TextSettingItem
import viewholder.ActionSettingsViewHolder
import viewholder.ButtonSettingsViewHolder
import viewholder.DividerSettingViewHolder
import viewholder.InfoSettingViewHolder
import viewholder.ItemViewHolder
import viewholder.LinkSettingViewHolder
import viewholder.NoticeSettingViewHolder
import viewholder.SliderSettingViewHolder
import viewholder.SwitchSettingViewHolder
import viewholder.TabSwitcherSettingViewHolder
import viewholder.TextSettingViewHolder
import decoration.NavigationStep

class SettingsAdapter : ListAdapter<SettingsItem, ItemViewHolder<out BaseSettingsItem, *>>(diffCallback),
        NavigationStep {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SettingsItem>() {
            override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
                // Rows with equal ids count as the same row, so a changed value with the same id
                // rebinds that row rather than inserting a new one.
                return oldItem.item.id == newItem.item.id
            }

            override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean =
                    oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<out BaseSettingsItem, *>, position: Int, payloads:MutableList<Any>) {
        // Only the latest payload counts; earlier payloads queued for the same bind are ignored.
        val payload = payloads.lastOrNull()
        val current = getItem(position).item

        if (payload is ItemViewHolder.Payload) {
            // The holder's type is out-projected, so this unchecked cast is what allows passing a
            // BaseSettingsItem; getItemViewType and onCreateViewHolder keep item and holder types
            // paired.
            holder as ItemViewHolder<BaseSettingsItem, ItemViewHolder.Payload>
            holder.bindPayload(
                getItem(position).item,
                payload
            )
        } else {
            holder as ItemViewHolder<BaseSettingsItem, ItemViewHolder.Payload>
            holder.bind(current)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<out BaseSettingsItem, *>, position: Int) {
        // An empty payload list always leads to a full bind.
        onBindViewHolder(holder, position, mutableListOf())
    }

    /**
     * These numbers must match getItemViewType; for example, SwitchSettingItem maps to 2 and gets
     * a SwitchSettingViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<out BaseSettingsItem, *> =
            when (viewType) {
                1 -> ActionSettingsViewHolder(parent)
                2 -> SwitchSettingViewHolder(parent)
                3 -> ButtonSettingsViewHolder(parent)
                4 -> TabSwitcherSettingViewHolder(parent)
                5 -> SliderSettingViewHolder(parent)
                6 -> TextSettingViewHolder(parent)
                7 -> LinkSettingViewHolder(parent)
                8 -> InfoSettingViewHolder(parent)
                9 -> NoticeSettingViewHolder(parent)
                10 -> DividerSettingViewHolder(parent)
                else -> throw IllegalArgumentException("viewType is unknown: $viewType")
            }

    /** 特定の項目の表示変更 */
    fun updateItem(position: Int, item: BaseSettingsItem, payload: ItemViewHolder.Payload) {
        // Mutates the wrapper inside the current list, so the next submitList diffs against the
        // updated item; an out-of-range position throws.
        getItem(position).also {
            it.item = item
        }

        // Passing the payload routes the rebind to bindPayload instead of bind.
        notifyItemChanged(position, payload)
    }

    /**
     * The first matching is-check wins, so a subclass listed after its parent would get the
     * parent's type.
     */
    override fun getItemViewType(position: Int): Int =
            when (val item = getItem(position).item) {
                is ActionSettingsItem -> 1
                is SwitchSettingItem -> 2
                is ButtonSettingsItem -> 3
                is TabSwitcherSettingItem -> 4
                is SliderSettingItem -> 5
                is TextSettingItem -> 6
                is LinkSettingItem -> 7
                is InfoSettingItem -> 8
                is NoticeSettingItem -> 9
                is DividerSettingItem -> 10
                else -> throw IllegalArgumentException("item type is unknown: ${item.javaClass}")
            }

    // region NavigationStep

    override fun getStepPosition(position: Int): NavigationStep.NavigationStepPosition {
        // Reads the step position stored on the wrapper at that adapter position.
        return getItem(position).stepPosition
    }

    // endregion
}
