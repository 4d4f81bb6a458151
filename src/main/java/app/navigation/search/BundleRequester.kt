/*
 * Builds a bundle request from the camera's current position and zoom, the given visible bounds
 * and the user's location, then passes it to the POI actor with the title as the shortcut token.
 */
package app.navigation.search

import app.domain.PoiActor
import app.geo.toBoundingBox
import logging.Logger2
import app.store.CameraState
import app.store.NavigationLocationSource
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.BundleTriggerOrigin

class BundleRequester(
  private val locationStore: NavigationLocationSource,
  private val cameraStore: CameraState,
  private val poiActor: PoiActor
) {
  fun requestBundle(slug: String, title: String?, origin: BundleTriggerOrigin, bounds: LatLngBounds) {
    var latLng: LatLngEntity? = null
    // Kept when there is no camera position or reading it throws, so a request is still sent at
    // zoom 16.5.
    var zoom = 16.5
    // A failure while reading the camera is logged and swallowed; the request below is sent either
    // way.
    try {
      cameraStore.cameraPosition?.let {
        latLng = LatLngEntity(it.latitude, it.longitude)
        zoom = it.zoom
      }
    } catch (e: Exception) {
      Logger2.e(e)
    }
    // Uses the camera position if one was read; if none was, the center of the given bounds is
    // used instead.
    poiActor.onBundleShortcutClicked(
      request = BundleRequestEntity(
        cameraZoomLevel = zoom,
        cameraLatLng = latLng ?: bounds.center.let { LatLngEntity(it.latitude, it.longitude) },
        cameraBounds = bounds.toBoundingBox(),
        userLatLng = locationStore.location,
        triggerOrigin = origin,
        bundleSlug = slug
      ),
      shortcutToken = title
    )
  }
}
