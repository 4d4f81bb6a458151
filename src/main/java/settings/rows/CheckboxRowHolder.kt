/*
 * Shows a settings row with a label and a checkbox, and reports each change of state to the bound
 * item's listener. A tap anywhere on the row toggles the checkbox, which fires onCheckedChanged,
 * so row taps and direct checkbox taps reach the listener the same way. The listener is detached
 * while bindItem applies the stored state, so only changes made by the user are reported.
 */
package settings.rows

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import databinding.SettingCheckboxRowBinding
import app.settings.CheckBoxSettingItem
import app.ui.util2.inflateBinding

class CheckboxRowHolder(parent: ViewGroup) :
    BindingViewHolder<CheckBoxSettingItem, SettingCheckboxRowBinding>(
        parent.inflateBinding(SettingCheckboxRowBinding::inflate),
    ),
    CompoundButton.OnCheckedChangeListener {
        private var currentItem: CheckBoxSettingItem? = null

        init {
            itemView.setOnClickListener { toggleCheckbox(it) }
        }

        private fun toggleCheckbox(view: View) {
            binding.checkBox.toggle()
        }

        override fun bindItem(item: CheckBoxSettingItem) {
            currentItem = item
            binding.apply {
                labelText.text = item.title
                // Detach the listener so setting the state does not notify it
                checkBox.apply {
                    setOnCheckedChangeListener(null)
                    isChecked = item.isChecked
                    setOnCheckedChangeListener(this@CheckboxRowHolder)
                }
            }
        }

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // The item is read when the change happens, so before the first bind this does
            // nothing.
            currentItem?.listener?.value?.invoke(isChecked)
        }
    }
