package app.map2

import com.mapbox.mapboxsdk.style.layers.Layer

object MapCameraUtils {

    @JvmStatic
    fun setLayerVisibility(layer: Layer, visible: Boolean) {
        layer.setLayerVisibility(visible)
    }
}
