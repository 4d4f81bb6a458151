/*
 * Exposes one map area as a Mapbox LatLngBounds for implementers to supply.
 */
package app.module

import com.mapbox.mapboxsdk.geometry.LatLngBounds

interface BoundsProvider {
    fun getBounds(): LatLngBounds
}
