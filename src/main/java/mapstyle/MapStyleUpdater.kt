package mapstyle

import androidx.appcompat.app.AppCompatActivity
import app.module.AppUtils
import com.mapbox.mapboxsdk.maps.Style

/**
 * Applies the map screen's style updates to the loaded style: each key is a layer-id prefix, its
 * value whether those layers are shown. Layers matching no key keep their visibility.
 */
class MapStyleUpdater(activity: AppCompatActivity, private val style: Style) {

    fun apply(visibilities: Map<String, Boolean>) {
        val layers = style.layers
        for ((prefix, visible) in visibilities) {
            AppUtils.setLayersVisibleByPrefix(layers, prefix, visible)
        }
    }
}
