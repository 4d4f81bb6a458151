/*
 * Base search entry: an id, with geometry and view type null unless a subclass overrides them.
 */
package app.search.bundle

import com.mapbox.geojson.Geometry

abstract class SearchItem(val id: String) {
    open val geometry: Geometry? = null
    open val viewType: String? = null
}
