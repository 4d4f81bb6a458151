/*
 * A settings row with a title and a tab switcher, bound to a TabSwitcherSettingItem. The listener
 * is set once in init. It writes the picked index into the bound item and then passes it to the
 * item's callback, so a later bindItem shows the stored selection.
 */
package app.settings.holders

import android.view.ViewGroup
import app.settings.TabSwitcherSettingItem
import app.ui.util2.inflateBinding
import databinding.SettingsTabSwitcherRowBinding
import settings.rows.BindingViewHolder

class TabSwitcherRowHolder(parent: ViewGroup) :
    BindingViewHolder<TabSwitcherSettingItem, SettingsTabSwitcherRowBinding>(
        parent.inflateBinding(SettingsTabSwitcherRowBinding::inflate),
    ) {
        private var currentItem: TabSwitcherSettingItem? = null

        init {
            binding.tabSwitcher.setListener { index ->
                currentItem?.let {
                    // Stored before the callback runs, so the item already holds the new index
                    // when the callback reads it.
                    it.selectedIndex = index
                    it.listener.value.invoke(index)
                }
            }
        }

        override fun bindItem(item: TabSwitcherSettingItem) {
            currentItem = item
            binding.tvTitle.text = item.title
            binding.tabSwitcher.setItems(item.items)
            binding.tabSwitcher.setSelectedIndex(item.selectedIndex, false)
        }
    }
