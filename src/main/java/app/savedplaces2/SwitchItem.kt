/*
 * Describes a row with an icon, a title and an optional switch, all given as resource ids. The
 * factory inflates SwitchBinding for SwitchViewHolder, which reads every field and callback from
 * the bound item.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.SwitchBinding
import app.resource.ColorIds
import app.resource.ResourceIds2

/**
 * Leaving onCheckedChange null hides the switch. The title color defaults to ColorIds.text_default
 * and the icon tint to icon_default.
 */
class SwitchItem(
    val textRes: Int,
    val iconRes: Int,
    val checked: Boolean = false,
    val colorRes: Int = ColorIds.text_default,
    val tintRes: Int = ColorIds.icon_default,
    val onCheckedChange: ((Boolean) -> Unit)? = null,
    val onClick: () -> Unit
) : BaseItem() {
    override val viewType: Int
        get() = ResourceIds2.switch_

    override val viewHolderCreator: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent -> createViewHolder(parent) as BaseViewHolder<BaseItem> }

    private fun createViewHolder(parent: ViewGroup): SwitchViewHolder = SwitchViewHolder(
        binding = SwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
