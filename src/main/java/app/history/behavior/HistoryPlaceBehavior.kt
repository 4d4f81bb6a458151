/*
 * Turns clicks on history entries into actions, with one nested behavior per screen: choosing a
 * route origin, choosing a destination, picking a favorite place, and the search history list.
 * Each behavior receives a BehaviorContract and, through interface delegation, calls its
 * controllers directly. Origin and destination convert the entity to a routing point and hand it
 * to routingController. The favorite behavior builds a SavedPlaceEntity and passes it through
 * saveFavoritePlace, while the search behavior forwards to bundle, explorable, POI, history or
 * navigation actions. Entry kinds that a screen does not accept throw IllegalStateException.
 */
package app.history.behavior

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import historyitems.HistoryPointItem
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.history.SavedPlaceHistory
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.entity.poi.PoiRequestEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * The private constructor means only the nested classes below can extend this type, so these four
 * behaviors are the whole set; 'by behaviorContract' forwards every contract property to the
 * passed instance.
 */
abstract class HistoryPlaceBehavior private constructor(
    behaviorContract: BehaviorContract
) : BehaviorContract by behaviorContract {

    abstract fun onBundleClicked(entity: HistoryPlaceEntity.Bundle, latLngBounds: LatLngBounds)
    abstract fun onExplorableClicked(entity: HistoryPlaceEntity.Explorable)
    abstract fun onGeometryClicked(entity: HistoryPlaceEntity.Geometry)
    abstract fun onMoreClicked()
    abstract fun onPoiClicked(entity: HistoryPlaceEntity.Poi)
    abstract fun onHistoryPointClicked(historyPointItem: HistoryPointItem)

    /**
     * Calls mapState.logTimingDone() before handing the entity to
     * favoritesStore.onCategorySelected, so that call comes first for every favorite saved here;
     * only FavoritePlaceBehavior uses this.
     */
    protected fun saveFavoritePlace(entity: SavedPlaceEntity) {
        mapState.logTimingDone()
        favoritesStore.onCategorySelected(entity)
    }

    class OriginBehavior(behaviorContract: BehaviorContract) :
        HistoryPlaceBehavior(behaviorContract) {
        override fun onBundleClicked(entity: HistoryPlaceEntity.Bundle, latLngBounds: LatLngBounds) {
            // Throws IllegalStateException, so the origin screen must never route a bundle click
            // here.
            throw IllegalStateException("Clicking on bundles is not possible in choose origin page.")
        }

        override fun onGeometryClicked(entity: HistoryPlaceEntity.Geometry) {
            // Geometry, explorable, POI and history-point clicks all end the same way: the entity
            // becomes a routing point and replaces the route origin.
            routingController.setOrigin(entity.toRoutingPointEntity())
        }

        override fun onExplorableClicked(entity: HistoryPlaceEntity.Explorable) {
            routingController.setOrigin(entity.toRoutingPointEntity())
        }

        override fun onPoiClicked(entity: HistoryPlaceEntity.Poi) {
            routingController.setOrigin(entity.toRoutingPointEntity())
        }

        override fun onMoreClicked() {
            TODO("Not yet implemented")
        }

        override fun onHistoryPointClicked(historyPointItem: HistoryPointItem) {
            routingController.setOrigin(historyPointItem.place.toRoutingPointEntity())
        }

    }

    /**
     * Mirrors OriginBehavior, but every accepted click sets the route destination instead of the
     * origin.
     */
    class DestinationBehavior(behaviorContract: BehaviorContract) :
        HistoryPlaceBehavior(behaviorContract) {
        override fun onBundleClicked(entity: HistoryPlaceEntity.Bundle, latLngBounds: LatLngBounds) {
            throw IllegalStateException("Clicking on bundles is not possible in choose destination page.")
        }

        override fun onGeometryClicked(entity: HistoryPlaceEntity.Geometry) {
            routingController.setDestination(entity.toRoutingPointEntity())
        }

        override fun onExplorableClicked(entity: HistoryPlaceEntity.Explorable) {
            routingController.setDestination(entity.toRoutingPointEntity())
        }

        override fun onPoiClicked(entity: HistoryPlaceEntity.Poi) {
            routingController.setDestination(entity.toRoutingPointEntity())
        }

        override fun onMoreClicked() {
            TODO("Not yet implemented")
        }

        override fun onHistoryPointClicked(historyPointItem: HistoryPointItem) {
            routingController.setDestination(historyPointItem.place.toRoutingPointEntity())
        }

    }

    /**
     * Accepts only geometry, POI and history-point clicks; bundle, explorable and more clicks
     * throw IllegalStateException.
     */
    class FavoritePlaceBehavior(behaviorContract: BehaviorContract) :
        HistoryPlaceBehavior(behaviorContract) {

        override fun onBundleClicked(entity: HistoryPlaceEntity.Bundle, latLngBounds: LatLngBounds) {
            throw IllegalStateException("Clicking on history bundle items is not possible in choose favorite place.")
        }

        override fun onExplorableClicked(entity: HistoryPlaceEntity.Explorable) {
            throw IllegalStateException("Clicking on history explorable items is not possible in choose favorite place.")
        }

        override fun onGeometryClicked(entity: HistoryPlaceEntity.Geometry) {
            // Geometry entries and history points are both saved with locationType 2 and no token,
            // using the entity's center point as the location.
            saveFavoritePlace(
                SavedPlaceEntity(
                    locationType = 2,
                    lat = entity.centerPoint.latitude,
                    lng = entity.centerPoint.longitude,
                    locationName = entity.title,
                    address = entity.address
                )
            )
        }

        override fun onPoiClicked(entity: HistoryPlaceEntity.Poi) {
            // POIs use locationType 3 and also store poiToken, unlike the other two kinds.
            saveFavoritePlace(
                SavedPlaceEntity(
                    locationType = 3,
                    token = entity.poiToken,
                    lat = entity.centerPoint.latitude,
                    lng = entity.centerPoint.longitude,
                    locationName = entity.title,
                    address = entity.address
                )
            )
        }

        override fun onMoreClicked() {
            throw IllegalStateException("Clicking on more history items is not possible in choose favorite place.")
        }

        override fun onHistoryPointClicked(historyPointItem: HistoryPointItem) {
            // No locationName is set here, unlike geometry and POI saves; the coordinates come
            // from the history place's location.
            saveFavoritePlace(
                SavedPlaceEntity(
                    locationType = 2,
                    lat = historyPointItem.place.location.latitude,
                    lng = historyPointItem.place.location.longitude,
                    address = historyPointItem.place.address
                )
            )
        }
    }

    class HistorySearchBehavior(behaviorContract: BehaviorContract) :
        HistoryPlaceBehavior(behaviorContract) {
        override fun onBundleClicked(entity: HistoryPlaceEntity.Bundle, latLngBounds: LatLngBounds) {
            // Opens the bundle within the given map bounds and tags the request with
            // BundleTriggerOrigin.SearchHistory.
            bundleNavigator.requestBundle(
                entity.bundleSlug,
                entity.displayName,
                BundleTriggerOrigin.SearchHistory,
                latLngBounds
            )

        }

        override fun onGeometryClicked(entity: HistoryPlaceEntity.Geometry) {
            // Geometry entries go to the explorable controller as history places, while
            // explorables are first converted to discover-geometry data.
            explorableController.onHistoryPlaceClicked(entity)
        }

        override fun onExplorableClicked(entity: HistoryPlaceEntity.Explorable) {
            explorableController.onDiscoverGeometryClicked(entity.toDiscoverGeometryDataEntity())
        }

        override fun onPoiClicked(entity: HistoryPlaceEntity.Poi) {
            // The search session is the current search text, and !! throws if it is null, so a
            // query must be set when a history POI is clicked; the user's location is passed along
            // with the request.
            poiInteractor.onSearchPoiClicked(
                PoiRequestEntity.Search(
                    poiToken = entity.poiToken,
                    poiTitle = entity.title,
                    centerPoint = entity.centerPoint
                ),
                userLocation = locationProvider.location,
                searchSession = searchQueryProvider.searchText!!
            )
        }

        override fun onMoreClicked() {
            searchController.openHistory()
        }

        override fun onHistoryPointClicked(historyPointItem: HistoryPointItem) {
            // Selects the point's location; the flag tells the navigator whether the entry is a
            // SavedPlaceHistory rather than another kind of history place.
            historyNavigator.selectPoint(
                historyPointItem.place.location,
                historyPointItem.place is SavedPlaceHistory
            )
        }

    }
}
