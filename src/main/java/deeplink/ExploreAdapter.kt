/*
 * Shows SettingItemInfo entries as setting rows, with one holder class per SettingItem subtype.
 * getItemViewType maps the item's class to a VIEW_TYPE constant, and onCreateViewHolder maps that
 * constant back to a holder, so a new item type needs a constant and an entry in both. Whole lists
 * arrive through submitList and are diffed by DIFF_CALLBACK; single-row changes go through
 * updateItem, which rebinds one row with a payload. The adapter also reports each row's
 * arrangementInGroup for divider drawing.
 */
package deeplink

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.settings.CheckBoxSettingItem
import app.settings.ClickableTextSettingItem
import app.settings.DownloadableSettingItem
import app.settings.MessageSettingItem
import app.settings.NestedSettingItem
import app.settings.RadioSettingItem
import app.settings.SeekBarSettingItem
import app.settings.SelectableSettingItem
import app.settings.SettingItem
import app.settings.SettingItemInfo
import app.settings.SwitchSettingItem
import app.settings.TabSwitcherSettingItem
import settings.rows.BindingViewHolder
import settings.rows.ClickableTextRowHolder
import settings.rows.CheckboxRowHolder
import settings.rows.DownloadableRowHolder
import settings.rows.MessageRowHolder
import settings.rows.NestedRowHolder
import settings.rows.RadioRowHolder
import settings.rows.SeekbarRowHolder
import settings.rows.SelectableRowHolder
import app.settings.holders.SwitchRowHolder
import app.settings.holders.TabSwitcherRowHolder
import decoration2.DividerInfoProvider

class ExploreAdapter : ListAdapter<SettingItemInfo, BindingViewHolder<out SettingItem, *>>(DIFF_CALLBACK), DividerInfoProvider {
    companion object {
        /**
         * There is no getChangePayload override, so rows changed by a list diff are rebound with
         * no payload, which means a full bindItem.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<SettingItemInfo>() {
                // Content equality uses SettingItemInfo equals, while identity uses the id of the
                // wrapped item. Two entries with the same id are therefore treated as one row that
                // moved or changed, not as an added row.
                override fun areContentsTheSame(
                    oldItem: SettingItemInfo,
                    newItem: SettingItemInfo,
                ): Boolean = oldItem == newItem

                override fun areItemsTheSame(
                    oldItem: SettingItemInfo,
                    newItem: SettingItemInfo,
                ): Boolean = oldItem.item.id == newItem.item.id
            }

        /**
         * The exact values do not matter as long as they are distinct and match between
         * getItemViewType and onCreateViewHolder.
         */
        private const val VIEW_TYPE_NESTED = 1
        private const val VIEW_TYPE_SWITCH = 2
        private const val VIEW_TYPE_CLICKABLE = 3
        private const val VIEW_TYPE_TABSWITCHER = 4
        private const val VIEW_TYPE_SEEKBAR = 5
        private const val VIEW_TYPE_RADIO = 6
        private const val VIEW_TYPE_DOWNLOADABLE = 7
        private const val VIEW_TYPE_SELECTABLE = 8
        private const val VIEW_TYPE_MESSAGE = 9
        private const val VIEW_TYPE_CHECKBOX = 10
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<out SettingItem, *>,
        position: Int,
    ) {
        // Delegates with an empty payload list, which always leads to a full bindItem.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<out SettingItem, *>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Only the first payload is checked. A BindingViewHolder.Payload leads to a partial
        // update; anything else, or no payload, leads to a full bind.
        val payload = payloads.firstOrNull()
        val item = getItem(position).item
        // The cast is unchecked and relies on onCreateViewHolder having built the holder that
        // matches this position's item type.
        if (payload is BindingViewHolder.Payload) {
            (holder as BindingViewHolder<SettingItem, BindingViewHolder.Payload>).bindPartial(
                item = getItem(position).item,
                payload = payload,
            )
        } else {
            (holder as BindingViewHolder<SettingItem, BindingViewHolder.Payload>).bindItem(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<out SettingItem, *> =
        when (viewType) {
            VIEW_TYPE_NESTED -> NestedRowHolder(parent)
            VIEW_TYPE_SWITCH -> SwitchRowHolder(parent)
            VIEW_TYPE_CLICKABLE -> ClickableTextRowHolder(parent)
            VIEW_TYPE_TABSWITCHER -> TabSwitcherRowHolder(parent)
            VIEW_TYPE_SEEKBAR -> SeekbarRowHolder(parent)
            VIEW_TYPE_RADIO -> RadioRowHolder(parent)
            VIEW_TYPE_DOWNLOADABLE -> DownloadableRowHolder(parent)
            VIEW_TYPE_SELECTABLE -> SelectableRowHolder(parent)
            VIEW_TYPE_MESSAGE -> MessageRowHolder(parent)
            VIEW_TYPE_CHECKBOX -> CheckboxRowHolder(parent)
            else -> throw IllegalArgumentException("viewType is unknown: $viewType")
        }

    fun updateItem(
        adapterPosition: Int,
        item: SettingItem,
        payload: BindingViewHolder.Payload,
    ) {
        // Replaces the item inside the current list entry in place, without submitList, so the
        // next diff compares against the updated entry. notifyItemChanged then routes the payload
        // to bindPartial.
        getItem(adapterPosition).item = item
        notifyItemChanged(adapterPosition, payload)
    }

    /**
     * The divider decoration reads each row's arrangementInGroup through this method.
     */
    override fun positionOf(position: Int): DividerInfoProvider.DividerPosition = getItem(position).arrangementInGroup

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position).item
        // The first matching is-check wins, so a class extending two listed types maps to the
        // earlier one; any unlisted type throws.
        return when (item) {
            is NestedSettingItem -> VIEW_TYPE_NESTED
            is SwitchSettingItem -> VIEW_TYPE_SWITCH
            is ClickableTextSettingItem -> VIEW_TYPE_CLICKABLE
            is TabSwitcherSettingItem -> VIEW_TYPE_TABSWITCHER
            is SeekBarSettingItem -> VIEW_TYPE_SEEKBAR
            is RadioSettingItem -> VIEW_TYPE_RADIO
            is DownloadableSettingItem -> VIEW_TYPE_DOWNLOADABLE
            is SelectableSettingItem -> VIEW_TYPE_SELECTABLE
            is MessageSettingItem -> VIEW_TYPE_MESSAGE
            is CheckBoxSettingItem -> VIEW_TYPE_CHECKBOX
            else -> throw IllegalArgumentException("item type is unknown: ${item.javaClass}")
        }
    }
}
