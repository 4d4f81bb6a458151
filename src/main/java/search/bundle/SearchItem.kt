/*
 * Base of search list items; subclasses may override view type and geometry.
 */
package search.bundle

import com.mapbox.geojson.Geometry

sealed class SearchItem(val key: String) {
    open fun getViewType(): String? {
        return null
    }

    open fun getGeometry(): Geometry? {
        return null
    }
}
