/*
 * Binds a ToggleItem to a row with an icon, a label and an optional switch. Row clicks go to
 * onClick, wired once at construction. Whether onCheckedChange was supplied decides if the switch
 * is shown and listened to. bind reapplies icon, label, both colours and switch state each time,
 * so a reused row keeps nothing from its previous item.
 */
package app.savedplaces.items

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.listing.ItemViewHolder
import app.ui.binding.SwitchItemBinding
import app.ui.util2.setVisible

class OptionSwitchViewHolder(
    private val onClick: () -> Unit,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val binding: SwitchItemBinding
) : ItemViewHolder<ToggleItem>(binding) {

    init {
        binding.root.setOnClickListener(::onRowClicked)
    }

    private fun onRowClicked(view: View) {
        onClick.invoke()
    }

    private fun onSwitchChanged(view: CompoundButton, checked: Boolean) {
        // The !! relies on this listener being attached only in bind's non-null branch.
        onCheckedChange!!.invoke(checked)
    }

    override fun bind(item: ToggleItem) {
        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                binding.icon.context,
                item.iconRes
            )
        )
        binding.label.text = binding.label.context.getText(item.titleRes)
        binding.label.setTextColor(
            ContextCompat.getColor(
                binding.label.context,
                item.textTintColorRes
            )
        )
        // SRC_IN replaces the drawable's colours with iconTintColorRes and keeps its alpha.
        binding.icon.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                binding.icon.context,
                item.iconTintColorRes
            ),
            PorterDuff.Mode.SRC_IN
        )
        binding.toggle.setVisible(onCheckedChange != null)
        if (onCheckedChange != null) {
            // The listener is cleared first so that setting isChecked from the item does not
            // report a change back to onCheckedChange as if the user had flipped it.
            binding.toggle.setOnCheckedChangeListener(null)
            binding.toggle.isChecked = item.isChecked
            binding.toggle.setOnCheckedChangeListener { view, isChecked ->
                onSwitchChanged(view, isChecked)
            }
        }
    }
}
