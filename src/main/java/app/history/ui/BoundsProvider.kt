/*
 * Lets callers ask for the map's currently visible geographic bounds.
 */
package app.history.ui

import com.mapbox.mapboxsdk.geometry.LatLngBounds

interface BoundsProvider {
    fun getVisibleBounds(): LatLngBounds
}
