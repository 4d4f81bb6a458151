/*
 * Decides, for one app state, whether the bottom options bar is shown and which of its buttons are
 * enabled. Only the app state is captured when the object is built. The POI and explore listing
 * stores are read on every call, so results follow the stores' current contents rather than those
 * at construction.
 */
package app.navigation3

import app.store.PoiDetailsState
import app.store.ReviewStateProvider
import ir.obredex.domain.store.appnavigation.AppState

class BottomOptionsState(
  private var appState: AppState,
  private val poiStore: PoiDetailsState,
  private val exploreListingStore: ReviewStateProvider,
) {

  fun isFavoriteEnabled() =
      when (appState) {
        AppState.ExploreRegionCityListings -> false
        else -> true
      }

  fun isNavigateEnabled() = true

  fun isCallEnabled() =
      when (appState) {
        // In either POI sheet, call is enabled only if the selected POI has a non-empty phone. A
        // missing POI gives a null phone, which counts as empty, so the result is false.
        AppState.PoiBottomSheetDetails, AppState.PoiBottomSheetPreview -> poiStore.poi?.phone.isNullOrEmpty().not()
        AppState.ExploreRegionCityListings -> false
        else -> true
      }

  fun isShareEnabled() =
      when (appState) {
        AppState.ExploreRegionCityListings -> false
        else -> true
      }

  fun isVisible() =
      when (appState) {
        AppState.PoiBottomSheetDetails -> true
        AppState.PoiBottomSheetPreview -> true
        // In the explore listings state, the bar shows only while the pending state holds a
        // listings entity.
        AppState.ExploreRegionCityListings -> exploreListingStore.pendingState?.exploreListingsEntity != null
        else -> false
      }

  fun hasDynamicButtons() =
      when (appState) {
        // A missing POI or a null button list both give false.
        AppState.PoiBottomSheetDetails, AppState.PoiBottomSheetPreview -> !poiStore.poi?.buttons.isNullOrEmpty()
        else -> false
      }

  fun hasMenu() =
      when (appState) {
        // The POI's hasMenu value is nullable, so null falls back to false.
        AppState.PoiBottomSheetDetails, AppState.PoiBottomSheetPreview -> poiStore.poi?.hasMenu
            ?: false

        else -> false
      }
}
