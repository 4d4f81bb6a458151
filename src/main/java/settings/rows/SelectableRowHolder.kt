package settings.rows

import android.view.View
import android.view.ViewGroup
import databinding.SettingSelectableRowBinding
import app.settings.SelectableSettingItem
import util.inflateBindingDefaults
import app.ui.util2.setVisible

class SelectableRowHolder(parent: ViewGroup) :
    BindingViewHolder<SelectableSettingItem, SettingSelectableRowBinding>(
        parent.inflateBindingDefaults(SettingSelectableRowBinding::inflate),
    ) {
        private var currentItem: SelectableSettingItem? = null

        private fun onRowClick(item: SelectableSettingItem, view: View) {
            item.listener.value.invoke()
        }

        override fun bindItem(item: SelectableSettingItem) {
            currentItem = item
            binding.apply {
                captionText.text = item.title
                // A null icon hides ivIcon but leaves its previous image in place.
                item.icon?.let { ivIcon.setImageResource(it) }
                ivIcon.setVisible(item.icon != null)
                // The check mark is shown only on the selected row.
                ivCheck.setVisible(item.isSelected)
            }
            // The listener is rebuilt on each bind so that taps call the item currently bound.
            itemView.setOnClickListener { onRowClick(item, it) }
        }
    }
