/*
 * Shows a settings row with a title and an icon, and tapping the row calls the bound item's
 * listener with no arguments.
 */
package settings.rows

import android.view.View
import android.view.ViewGroup
import databinding.SettingClickableTextRowBinding
import app.settings.ClickableTextSettingItem
import app.ui.util2.inflateBinding

class ClickableTextRowHolder(parent: ViewGroup) :
    BindingViewHolder<ClickableTextSettingItem, SettingClickableTextRowBinding>(
        parent.inflateBinding(SettingClickableTextRowBinding::inflate),
    ) {
        private var currentItem: ClickableTextSettingItem? = null

        private fun onActionClick(view: View) {
            // The item is read when the tap happens, so after a rebind a click reaches the newly
            // bound item's listener, and an item with no listener ignores it.
            currentItem?.listener?.value?.invoke()
        }

        override fun bindItem(item: ClickableTextSettingItem) {
            currentItem = item
            binding.apply {
                title.text = item.title
                icon.setImageResource(item.icon)
            }

            itemView.setOnClickListener { onActionClick(it) }
        }
    }
