/*
 * Hands one layer, or each layer of a list, and the visible flag to AppUtils.setLayerVisible.
 */
package app.map2

import app.module.AppUtils
import com.mapbox.mapboxsdk.style.layers.Layer

fun Layer.setLayerVisibility(visible: Boolean) {
    AppUtils.setLayerVisible(this, visible)
}

fun List<Layer>.setLayersVisibility(visible: Boolean) {
    forEach { it.setLayerVisibility(visible) }
}
