package app.map2

import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

/**
 * Shows or hides every layer of the list.
 */
fun List<Layer>.setLayersVisibility(visible: Boolean) {
    val visibility = if (visible) Property.VISIBLE else Property.NONE
    forEach { it.setProperties(PropertyFactory.visibility(visibility)) }
}
