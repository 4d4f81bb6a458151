/*
 * A settings list row with a title and a switch, bound to a SwitchSettingItem. bindItem remembers
 * the item and shows its value and enabled state. A change the user makes reaches
 * onCheckedChanged, which passes the new value to the remembered item's callback.
 */
package app.settings.holders

import android.view.ViewGroup
import android.widget.CompoundButton
import app.settings.SwitchSettingItem
import app.ui.util2.inflateBinding
import databinding.SettingSwitchRowBinding
import settings.rows.BindingViewHolder

class SwitchRowHolder(parent: ViewGroup) :
    BindingViewHolder<SwitchSettingItem, SettingSwitchRowBinding>(
        parent.inflateBinding(SettingSwitchRowBinding::inflate),
    ),
    CompoundButton.OnCheckedChangeListener {
        private var currentItem: SwitchSettingItem? = null

        init {
            // A tap on the row flips the switch, which then reports through onCheckedChanged.
            itemView.setOnClickListener { binding.switch1.toggle() }
        }

        override fun bindItem(item: SwitchSettingItem) {
            currentItem = item
            binding.tvTitle.text = item.title
            itemView.isEnabled = item.isEnable
            binding.switch1.apply {
                // currentItem already points at the new item, so setting isChecked with the
                // listener attached would fire that item's callback as if the user had changed it.
                // The listener is reattached once the bound value is shown.
                setOnCheckedChangeListener(null)
                isChecked = item.currentValue
                isEnabled = item.isEnable
                setOnCheckedChangeListener(this@SwitchRowHolder)
            }
        }

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Does nothing before the first bindItem, since currentItem is still null.
            currentItem?.listener?.value?.invoke(isChecked)
        }
    }
