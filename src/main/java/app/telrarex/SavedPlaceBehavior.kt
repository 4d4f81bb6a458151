/*
 * Two strategies for opening a saved place. One hands the entity straight to
 * cameraState.onNavigateToPlace. The other either requests a POI preview or selects the point, and
 * then updates the camera target.
 */
package app.telrarex

import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

sealed class SavedPlaceBehavior(behaviorContract: BehaviorContract) :
  BehaviorContractDelegate(behaviorContract) {

  /**
   * Each subclass decides which collaborators from the contract receive the entity.
   */
  abstract fun openSavedPlace(entity: SavedPlaceEntity)

  class ShowSavedPlaceBehavior(behaviorContract: BehaviorContract) :
    SavedPlaceBehavior(behaviorContract) {
    override fun openSavedPlace(entity: SavedPlaceEntity) =
      cameraState.onNavigateToPlace(entity)

  }

  class NavigateToSavedPlaceBehavior(behaviorContract: BehaviorContract) :
    SavedPlaceBehavior(behaviorContract) {
    override fun openSavedPlace(entity: SavedPlaceEntity) {
      // Places of location type 3 are opened by their token
      if (entity.locationType == 3) {
        // A place of location type 3 needs a non-null token, because a null token throws here
        // before any camera update.
        mapController.onPoiPreviewRequested(
          entity.token!!,
          LatLngEntity(entity.lat, entity.lng),
          router.location
        )
      } else {
        selectedPlace.selectPoint(LatLngEntity(entity.lat, entity.lng), true)
      }
      // Runs after either branch and targets the entity's lat/lng, with 16.5 as the third
      // CameraPosition value.
      searchState.targetCameraUpdated(CameraPosition(entity.lat, entity.lng, 16.5))
    }
  }
}
