/*
 * Shows a group header row's title in the title text view; a row that is not a Group fails the
 * cast.
 */
package poi.facilities.ui

import app.binding.ItemFacilityGroupBinding

class GroupViewHolder(private val binding: ItemFacilityGroupBinding) : FacilityViewHolder(binding.root) {
    override fun bind(item: FacilityRow) {
        (item as FacilityRow.Group).let {
            binding.tvTitle.text = (it.title)
        }
    }
}
