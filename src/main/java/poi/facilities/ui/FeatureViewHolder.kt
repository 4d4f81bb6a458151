/*
 * Binds a facility row into the feature view by copying its title, value, description and icon
 * into a PoiFeatureEntity and passing that to bindFeature. The cast relies on the adapter creating
 * this holder only for Facility rows; any other row throws ClassCastException.
 */
package poi.facilities.ui

import app.binding.ItemFacilityFeatureBinding
import app.image.bindFeature

import ir.obredex.domain.entity.poi.facilities.PoiFeatureEntity

class FeatureViewHolder(private val binding: ItemFacilityFeatureBinding) :
    FacilityViewHolder(binding.root) {

    override fun bind(item: FacilityRow) {
        (item as FacilityRow.Facility).let {
            binding.feature.bindFeature(
                PoiFeatureEntity(
                    title = it.title,
                    value = it.value,
                    description = it.description,
                    icon = it.icon
                )
            )
        }
    }
}
