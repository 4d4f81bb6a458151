/*
 * Binds one POI feature into a feature item view, setting the title, value and description texts
 * plus the icon. The description view is visible only when showDescription is true and the
 * description is non-blank.
 */
package app.image

import android.view.View
import app.binding.FeatureItemBinding
import ir.obredex.domain.entity.poi.facilities.PoiFeatureEntity

object PoiFeatureBinder {

    fun bindFeature(
            binding: FeatureItemBinding,
            feature: PoiFeatureEntity,
            showDescription: Boolean = true
    ) {
        binding.tvTitle.text = feature.title
        binding.tvValue.text = feature.displayValue
        binding.tvDescription.text = feature.description
        binding.tvDescription.visibility =
                if (showDescription && !feature.description.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.ivIcon.loadImage(feature.iconUrl)
    }
}
