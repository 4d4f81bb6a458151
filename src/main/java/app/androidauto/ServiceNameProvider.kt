/*
 * Reports whether Mapbox initialization succeeded and chooses a map style URL as the label.
 */
package app.androidauto

import android.content.Context
import app.car.map.Labeled
import app.module.AppUtils
import app.receivers.MapUrlConfig

class ServiceNameProvider(
    private val context: Context,
    private val servicesConfig: MapUrlConfig
) : Labeled {

    override fun isActive(): Boolean {
        return AppUtils.ensureMapboxInitialized(context)
    }

    // First non-blank style URL, preferring the night style when requested.
    override fun getLabel(isNight: Boolean): String? {
        // With isNight false the day URL is checked twice, which is harmless; if every candidate
        // is null or blank, null is returned.
        return listOf(
            if (isNight) servicesConfig.nightStyleJsonUrl else servicesConfig.dayStyleJsonUrl,
            servicesConfig.dayStyleJsonUrl,
            servicesConfig.stylePreviewJsonUrl
        ).firstOrNull { it.isNullOrBlank().not() }
    }
}
