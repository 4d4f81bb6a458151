/*
 * Callbacks a history row uses to report taps on places, query terms, points, bundles, geometries,
 * POIs and explorables back to its handler.
 */
package app.history.ui

import app.history.item.ExplorableItem
import app.history.item.HistoryBundleItem
import app.history.item.HistoryGeometryItem
import app.history.item.HistoryPoiItem
import app.history.item.HistoryPointItem
import app.history.item.HistoryQueryTermItem
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.history.HistoryPlaceEntity

interface HistoryItemListener {
    fun onPlaceSelected(item: HistoryPlaceEntity)

    fun onQueryTermSelected(item: HistoryQueryTermItem)

    fun onPointSelected(item: HistoryPointItem)

    /**
     * HistoryViewModel implements this by throwing NotImplementedError through throwUnsupported.
     */
    fun onNotSupported()

    fun onBundleSelected(item: HistoryBundleItem, bounds: LatLngBounds)

    fun onGeometrySelected(item: HistoryGeometryItem)

    fun onPoiSelected(item: HistoryPoiItem)

    fun onExplorableSelected(item: ExplorableItem)

    fun onPlaceOpened(item: HistoryPlaceEntity)
}
