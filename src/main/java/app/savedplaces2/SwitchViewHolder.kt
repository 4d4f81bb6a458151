package app.savedplaces2

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.CompoundButton
import app.adapter.BaseViewHolder
import app.binding.SwitchBinding
import app.extensions.showIf
import androidx.core.content.ContextCompat

/**
 * Callbacks are read from the bound item, so a recycled holder acts on its current row. A null
 * change callback hides the switch.
 */
class SwitchViewHolder(
    private val binding: SwitchBinding
) : BaseViewHolder<SwitchItem>(binding) {

    private lateinit var item: SwitchItem

    init {
        binding.root.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        item.onClick.invoke()
    }

    private fun handleCheckedChange(btnView: CompoundButton, isChecked: Boolean) {
        // The switch is shown, and so toggled, only when the bound item has onCheckedChange, so the
        // !! holds.
        item.onCheckedChange!!.invoke(isChecked)
    }
    override fun bind(item: SwitchItem) {
        this.item = item
        binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(binding.ivIcon.context, item.iconRes))
        binding.tvTitle.text = binding.tvTitle.context.getText(item.textRes)
        binding.tvTitle.setTextColor(ContextCompat.getColor(binding.tvTitle.context, item.colorRes))
        // SRC_IN recolours the icon's opaque pixels with the tint and keeps its shape.
        binding.ivIcon.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(binding.ivIcon.context, item.tintRes),
                PorterDuff.Mode.SRC_IN
            )
        )
        binding.optionSwitch.showIf(item.onCheckedChange != null)
        // The checked state and listener are applied only when the switch is shown.
        if (item.onCheckedChange != null) {
            binding.optionSwitch.setOnCheckedChangeListener(null)
            binding.optionSwitch.isChecked = item.checked
            binding.optionSwitch.setOnCheckedChangeListener(::handleCheckedChange)
        }
    }
}
