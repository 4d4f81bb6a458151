/*
 * Declares the callbacks raised by the history list's entries, clear action and long press;
 * HistoryViewModel implements it and routes each call to its behavior, presenter or helpers.
 */
package history

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import historyitems.GeomItem
import historyitems.HistoryBundleItem
import historyitems.HistoryExplorableItem
import historyitems.HistoryLabelItem
import historyitems.HistoryPoiItem
import historyitems.HistoryPointItem

interface HistoryListener {
  fun onHistoryPointClick(historyPointItem: HistoryPointItem)
  fun onPlaceClick(entity: HistoryPlaceEntity)
  fun onPoiClick(historyPoiItem: HistoryPoiItem)
  fun onQueryTermClick(historyQueryTermItem: HistoryLabelItem)
  fun onClearHistory()
  /**
   * The bounds travel with the bundle item so the receiver can pass both on together.
   */
  fun onBundleClick(historyBundleItem: HistoryBundleItem, latLngBounds: LatLngBounds)
  fun onExplorableClick(explorableItem: HistoryExplorableItem)
  fun onGeometryClick(historyGeometryItem: GeomItem)
  fun onPlaceLongClick(entity: HistoryPlaceEntity)
}
