/*
 * Groups five collaborators so a behavior needs only one constructor argument; the property names
 * differ from their types, so check the type before calling.
 */
package app.telrarex

import app.camera.CameraActions
import app.domain.PoiActor
import app.navigation2.NavigationStateActions
import app.routing.SavedPlacesViewModel
import app.store.NavigationLocationSource

interface BehaviorContract {
  val selectedPlace: NavigationStateActions
  val searchState: CameraActions
  val cameraState: SavedPlacesViewModel
  val mapController: PoiActor
  val router: NavigationLocationSource
}
