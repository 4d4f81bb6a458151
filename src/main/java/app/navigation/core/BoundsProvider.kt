/*
 * Supplies a geographic bounding box to any component that asks for one.
 */
package app.navigation.core

import com.mapbox.mapboxsdk.geometry.LatLngBounds

interface BoundsProvider {
    fun getBounds(): LatLngBounds
}
