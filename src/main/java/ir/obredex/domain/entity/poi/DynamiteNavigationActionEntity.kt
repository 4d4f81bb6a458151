/*
 * Navigation action targeting a Mapbox Point, whose type always returns the navigation constant.
 */
package ir.obredex.domain.entity.poi

import com.mapbox.geojson.Point

data class DynamiteNavigationActionEntity(val point: Point) : DynamiteActionEntity() {
    override val type: String
        get() = TYPE

    companion object {
        const val TYPE = "navigation"
    }
}
