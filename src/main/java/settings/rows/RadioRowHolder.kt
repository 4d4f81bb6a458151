package settings.rows

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import databinding.SettingRadioRowBinding
import app.settings.RadioSettingItem
import util.inflateBindingDefaults
import app.ui.util2.setVisible

class RadioRowHolder(parent: ViewGroup) :
    BindingViewHolder<RadioSettingItem, SettingRadioRowBinding>(
        parent.inflateBindingDefaults(SettingRadioRowBinding::inflate),
    ) {
        private var currentItem: RadioSettingItem? = null

        private fun onActionClick(item: RadioSettingItem, view: View) {
            item.actionListener?.value?.invoke()
        }

        private fun onRowClick(view: View) {
            // This only ever checks the button, never unchecks it. If the button is already
            // checked, no change is reported.
            binding.radioButton.isChecked = true
        }

        private fun onCheckedChange(
            item: RadioSettingItem,
            buttonView: CompoundButton,
            isChecked: Boolean,
        ) {
            item.listener.value.invoke(isChecked)
        }

        override fun bindItem(item: RadioSettingItem) {
            currentItem = item
            binding.apply {
                subtitleView.setText(item.title)
                tvDescription.setText(item.description)
                tvDescription.setVisible(item.description != null)
                btnAction.apply {
                    setVisible(item.actionIcon != null)
                    // The action button gets a listener even when hidden. A null actionListener
                    // makes the tap do nothing.
                    setOnClickListener { onActionClick(item, it) }
                    item.actionIcon?.let { setIconResource(it) }
                }
                itemView.setOnClickListener { onRowClick(it) }

                // Detach the listener so setting the state does not notify it
                radioButton.apply {
                    setOnClickListener(null)
                    setOnCheckedChangeListener(null)
                    isChecked = item.isChecked
                    // The new listener captures this item, so later changes reach it and not a
                    // previously bound one.
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        onCheckedChange(item, buttonView, isChecked)
                    }
                }
            }
        }
    }
