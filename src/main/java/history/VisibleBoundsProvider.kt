/*
 * Exposes visible map bounds; HistoryViewModel supplies them from its camera store.
 */
package history

import com.mapbox.mapboxsdk.geometry.LatLngBounds

interface VisibleBoundsProvider {
    val visibleBounds: LatLngBounds
}
