/*
 * Turns search-screen events into actions on shared repositories, with one behavior for each
 * screen mode: choosing a route origin, choosing a destination, the default search, and choosing a
 * favorite place. Each subclass gets its repositories, the recentSearches list, resultsFlow and
 * helpers such as recordSearch and buildSearchQuery through SearchDependencies delegation, so no
 * subclass holds its own state. Text input goes to routeRepository.requestSearchList, and a
 * submitted query is parsed as coordinates first. Clicks on results set a routing point, open a
 * place, or save a favorite, depending on the mode. The lists for history and suggestions are
 * built in a fixed item order and posted to recentSearches.
 */
package app.search.behavior

import app.search2.ListItemType
import app.analytics.SearchTab
import app.reports.GeoUtils2.parseLatLng
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.poi.PoiRequestEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchSavedPlaceEntity
import search.items.CurrentLocationItem
import search.items.EmptyItem
import search.items.EmptyResultItem
import search.items.ErrorItem
import app.search.action.HeaderItem
import search.items.LoadingItem
import search.items.SearchNotFoundBundlesItem
import search.items.SeparatorItem
import search.items.mapTrendResults
import search.items.toSearchQuickAccessItems
import historyitems.GeomItem
import historyitems.HistoryPoiItem
import historyitems.SearchResultItem
import shortcut.ShortcutItem
import app.store.SearchState.LoadState.ERROR
import app.store.SearchState.LoadState.NONE
import app.store.SearchState.LoadState.RESULT
import app.ui.util2.emitUnit

/**
 * Sealed, so the four nested classes are the only behaviors; `by delegate` forwards every
 * SearchDependencies member to the object passed in, and that object is shared by whoever builds
 * the behavior.
 */
sealed class SearchBehaviorBase(delegate: SearchDependencies) : SearchDependencies by delegate {
    abstract fun handleSearchQuery(searchQuery: SearchQueryEntity)
    abstract fun handleQueryText(searchQuery: String)
    abstract fun showHistory(items: List<ShortcutItem>?)
    abstract fun refresh()
    abstract fun setLocationAsPlace(latLngEntity: LatLngEntity)
    abstract fun onExplorableClicked(
        searchExplorableEntity: SearchExplorableEntity,
        source: SearchTab
    )

    abstract fun onSavedPlaceClicked(searchSavedPlaceEntity: SearchSavedPlaceEntity)
    abstract fun onGeomClicked(searchGeomEntity: SearchGeomEntity, source: SearchTab)
    abstract fun onPoiClicked(searchPoiEntity: SearchPoiEntity, source: SearchTab)
    abstract fun updateSuggestions()

    /**
     * Calls logTimingDone before handing the entity to favoritesRepository.onCategorySelected;
     * ChooseFavoritePlaceBehavior is the only caller shown.
     */
    protected fun saveFavoritePlace(entity: SavedPlaceEntity) {
        locationRepository.logTimingDone()
        favoritesRepository.onCategorySelected(entity)
    }

    /**
     * Every result click, and every parsed coordinate, becomes the route origin through
     * regionRepository.setOrigin.
     */
    class ChooseOriginBehavior(behaviorContract: SearchDependencies) :
        SearchBehaviorBase(behaviorContract) {
        /**
         * Only a query that parseLatLng can read as coordinates has any effect; when it returns
         * null the query is dropped and nothing is searched.
         */
        override fun handleSearchQuery(searchQuery: SearchQueryEntity) {
            val parsedLatLng = parseLatLng(searchQuery.query)
            if (parsedLatLng != null) {
                regionRepository.setOrigin(parsedLatLng.toRoutingPointEntity())
            }
        }

        override fun handleQueryText(searchQuery: String) {
            // The third argument differs per behavior (1 here, 2 for destination, 0 for default, 3
            // for favorite); it is passed through unchanged.
            routeRepository.requestSearchList(
                buildSearchQuery(searchQuery, withFilter = false),
                1,
                analyticsTracker
            )
        }

        /**
         * Builds CurrentLocationItem, then a SearchNotFoundBundlesItem only when items is
         * non-null, then EmptyResultItem and EmptyItem. A null list gives just three items, while
         * an empty non-null list still adds the bundle item. The same body appears in the
         * destination and default behaviors.
         */
        override fun showHistory(items: List<ShortcutItem>?) {
            val shortcutItems = ArrayList<ListItemType>()
            shortcutItems.add(CurrentLocationItem)
            if (items != null) {
                shortcutItems.add(
                    SearchNotFoundBundlesItem(
                        items
                    )
                )
            }
            shortcutItems.add(EmptyResultItem)
            shortcutItems.add(EmptyItem)
            recentSearches.postValue(shortcutItems)
        }

        /**
         * Posts the suggestion list first, then emits on resultsFlow.
         */
        override fun refresh() {
            updateSuggestions()
            resultsFlow.emitUnit()
        }

        override fun setLocationAsPlace(latLngEntity: LatLngEntity) {
            locationRepository.logVoiceLocation(latLngEntity, "chooseOrigin")
            regionRepository.setOrigin(latLngEntity.toRoutingPointEntity())
        }

        override fun onExplorableClicked(
            searchExplorableEntity: SearchExplorableEntity,
            source: SearchTab
        ) {
            recordSearch(searchExplorableEntity.id, source.value)
            regionRepository.setOrigin(searchExplorableEntity.toRoutingPointEntity())
        }

        /**
         * Unlike the other click handlers here, a saved place click calls no recordSearch.
         */
        override fun onSavedPlaceClicked(searchSavedPlaceEntity: SearchSavedPlaceEntity) {
            regionRepository.setOrigin(searchSavedPlaceEntity.toRoutingPointEntity())
        }

        override fun onGeomClicked(searchGeomEntity: SearchGeomEntity, source: SearchTab) {
            recordSearch(searchGeomEntity.id, source.value)
            regionRepository.setOrigin(searchGeomEntity.toRoutingPointEntity())
        }

        override fun onPoiClicked(searchPoiEntity: SearchPoiEntity, source: SearchTab) {
            recordSearch(searchPoiEntity.id, source.value)
            regionRepository.setOrigin(searchPoiEntity.toRoutingPointEntity())
        }

        /**
         * Order is quick-access items (only when localResults is non-null and non-empty), a
         * SeparatorItem that is always added, then history items. With no local results the list
         * starts with the separator.
         */
        override fun updateSuggestions() {
            val result = ArrayList<ListItemType>()
            if (userRepository.localResults.orEmpty().isNotEmpty()) {
                result.add(userRepository.localResults.orEmpty().toSearchQuickAccessItems())
            }
            result.add(SeparatorItem)
            result.addAll(filterProvider.getHistoryItems())
            recentSearches.postValue(result)
        }
    }

    /**
     * Mirrors ChooseOriginBehavior but writes every chosen point through
     * regionRepository.setDestination.
     */
    class ChooseDestinationBehavior(behaviorContract: SearchDependencies) :
        SearchBehaviorBase(behaviorContract) {

        override fun handleSearchQuery(searchQuery: SearchQueryEntity) {
            val parsedLatLng = parseLatLng(searchQuery.query)
            if (parsedLatLng != null) {
                regionRepository.setDestination(parsedLatLng.toRoutingPointEntity())
            }
        }

        override fun handleQueryText(searchQuery: String) {
            routeRepository.requestSearchList(
                buildSearchQuery(searchQuery, withFilter = false),
                2,
                analyticsTracker
            )
        }

        override fun showHistory(items: List<ShortcutItem>?) {
            val shortcutItems = ArrayList<ListItemType>()
            shortcutItems.add(CurrentLocationItem)
            if (items != null) {
                shortcutItems.add(
                    SearchNotFoundBundlesItem(
                        items
                    )
                )
            }
            shortcutItems.add(EmptyResultItem)
            shortcutItems.add(EmptyItem)
            recentSearches.postValue(shortcutItems)
        }

        /**
         * Same shape as the origin version, but a LoadingItem takes the separator's place between
         * quick-access and history items.
         */
        override fun updateSuggestions() {
            val result = ArrayList<ListItemType>()
            if (userRepository.localResults.orEmpty().isNotEmpty()) {
                result.add(userRepository.localResults.orEmpty().toSearchQuickAccessItems())
            }
            result.add(LoadingItem)
            result.addAll(filterProvider.getHistoryItems())
            recentSearches.postValue(result)
        }

        /**
         * Posts a list holding only LoadingItem, then updateSuggestions posts the full list, so an
         * observer can see two updates in a row.
         */
        override fun refresh() {
            recentSearches.postValue(ArrayList<ListItemType>().also {
                it.add(LoadingItem)
            })
            updateSuggestions()
            resultsFlow.emitUnit()
        }

        override fun setLocationAsPlace(latLngEntity: LatLngEntity) {
            locationRepository.logVoiceLocation(latLngEntity, "chooseDestination")
            regionRepository.setDestination(latLngEntity.toRoutingPointEntity())
        }

        override fun onExplorableClicked(
            searchExplorableEntity: SearchExplorableEntity,
            source: SearchTab
        ) {
            recordSearch(searchExplorableEntity.id, source.value)
            regionRepository.setDestination(searchExplorableEntity.toRoutingPointEntity())
        }

        /**
         * savedPlacesEntity is read but not used; only the routing point from the outer entity is
         * set.
         */
        override fun onSavedPlaceClicked(searchSavedPlaceEntity: SearchSavedPlaceEntity) {
            val savedPlacesEntity = searchSavedPlaceEntity.savedPlacesEntity
            regionRepository.setDestination(searchSavedPlaceEntity.toRoutingPointEntity())
        }

        override fun onGeomClicked(searchGeomEntity: SearchGeomEntity, source: SearchTab) {
            recordSearch(searchGeomEntity.id, source.value)
            regionRepository.setDestination(searchGeomEntity.toRoutingPointEntity())
        }

        override fun onPoiClicked(searchPoiEntity: SearchPoiEntity, source: SearchTab) {
            recordSearch(searchPoiEntity.id, source.value)
            regionRepository.setDestination(searchPoiEntity.toRoutingPointEntity())
        }
    }

    /**
     * The home search: it requests trends, opens places and POI previews, and logs each result
     * click with the current query text.
     */
    class DefaultBehavior(behaviorContract: SearchDependencies) :
        SearchBehaviorBase(behaviorContract) {

        /**
         * Item order is the suggestionsProvider value when non-null, quick-access items, an
         * optional HeaderItem with trends, then recent items. The header is added only when trends
         * are non-empty and selectedText is non-null, so trends can appear without a header.
         * Everything is read from what userRepository holds right now.
         */
        private fun buildDefaultItems() {
            val result = ArrayList<ListItemType>()
            suggestionsProvider?.let {
                result.add(it)
            }
            if (userRepository.localResults.orEmpty().isNotEmpty()) {
                result.add(userRepository.localResults.orEmpty().toSearchQuickAccessItems())
            }
            val trends = userRepository.trends
            if (trends != null && trends.isNotEmpty()) {
                userRepository.selectedText?.let {
                    result.add(HeaderItem(it))
                }
                result.addAll(trends.mapTrendResults())
            }
            result.addAll(filterProvider.getRecentItems())
            recentSearches.postValue(result)
        }


        /**
         * Coordinates go to submitMatchLatLng and the return stops the text search; any other text
         * is submitted as a normal search query.
         */
        override fun handleSearchQuery(searchQuery: SearchQueryEntity) {
            val parsedLatLng = parseLatLng(searchQuery.query)
            if (parsedLatLng != null) {
                routeRepository.submitMatchLatLng(parsedLatLng)
                return
            }
            routeRepository.submitSearchQuery(searchQuery)
        }

        /**
         * The only behavior that builds its query with withFilter = true.
         */
        override fun handleQueryText(searchQuery: String) {
            routeRepository.requestSearchList(
                buildSearchQuery(searchQuery, withFilter = true),
                0,
                analyticsTracker
            )
        }

        override fun showHistory(items: List<ShortcutItem>?) {
            val shortcutItems = ArrayList<ListItemType>()
            shortcutItems.add(CurrentLocationItem)
            if (items != null) {
                shortcutItems.add(
                    SearchNotFoundBundlesItem(
                        items
                    )
                )
            }
            shortcutItems.add(EmptyResultItem)
            shortcutItems.add(EmptyItem)
            recentSearches.postValue(shortcutItems)
        }

        /**
         * A trends request is sent only when loadState is NONE, RESULT or ERROR. For any other
         * state the request is skipped, but the list is still rebuilt from the current repository
         * data.
         */
        override fun updateSuggestions() {
            if (userRepository.loadState == NONE ||
                userRepository.loadState == RESULT ||
                userRepository.loadState == ERROR
            ) {
                // Passes an empty query text, so the trends request has no search text of its own.
                routeRepository.requestTrends(buildSearchQuery("", withFilter = false), analyticsTracker)
            }
            buildDefaultItems()
        }

        /**
         * Unlike the other behaviors, refresh here emits nothing on resultsFlow.
         */
        override fun refresh() {
            updateSuggestions()
        }

        /**
         * Selects the point with false, while a saved-place click below passes true.
         */
        override fun setLocationAsPlace(latLngEntity: LatLngEntity) {
            locationRepository.logVoiceLocation(latLngEntity, "home")
            placesRepository.selectPoint(latLngEntity, false)
        }

        override fun onExplorableClicked(
            searchExplorableEntity: SearchExplorableEntity,
            source: SearchTab
        ) {
            recordSearch(searchExplorableEntity.id, source.value)
            routeRepository.onDiscoverGeometryClicked(
                searchExplorableEntity.toDiscoverGeometryDataEntity()
            )
            // Logs the click with the current queryText and searchText from userRepository, taken
            // at click time; the geom and POI handlers log the same way.
            locationRepository.logSensorConfig(
                searchExplorableEntity.id,
                searchExplorableEntity.viewType,
                userRepository.queryText,
                searchExplorableEntity.mainText,
                userRepository.searchText,
                source
            )
        }

        /**
         * Entries with locationType 3 (the value ChooseFavoritePlaceBehavior writes for POIs) open
         * a POI preview by token. Every other type selects the plain coordinate. Either way the
         * camera then moves to the place with a fixed zoom value.
         */
        override fun onSavedPlaceClicked(searchSavedPlaceEntity: SearchSavedPlaceEntity) {
            val savedPlacesEntity = searchSavedPlaceEntity.savedPlacesEntity
            if (savedPlacesEntity.locationType == 3)  {
                // token!! throws NullPointerException if a type-3 entry has no token.
                configRepository.onPoiPreviewRequested(
                    poiId = savedPlacesEntity.token!!,
                    poiOrigin = LatLngEntity(savedPlacesEntity.lat, savedPlacesEntity.lng),
                    userOrigin = settingsRepository.location
                )
            } else {
                placesRepository.selectPoint(
                    LatLngEntity(
                        savedPlacesEntity.lat,
                        savedPlacesEntity.lng
                    ), true
                )
            }
            // Runs after both branches, so the camera move comes after the preview request or the
            // point selection.
            historyRepository.targetCameraUpdated(
                CameraPosition(savedPlacesEntity.lat, savedPlacesEntity.lng, 16.5)
            )
        }


        override fun onGeomClicked(searchGeomEntity: SearchGeomEntity, source: SearchTab) {
            recordSearch(searchGeomEntity.id, source.value)
            routeRepository.onSearchGeomClicked(searchGeomEntity)
            locationRepository.logSensorConfig(
                searchGeomEntity.id,
                searchGeomEntity.viewType,
                userRepository.queryText,
                searchGeomEntity.mainText,
                userRepository.searchText,
                source
            )
        }

        override fun onPoiClicked(searchPoiEntity: SearchPoiEntity, source: SearchTab) {
            recordSearch(searchPoiEntity.id, source.value)

            // searchText!! requires an active search session string; a null value throws before
            // the click is logged.
            configRepository.onSearchPoiClicked(
                searchPoiRequest = PoiRequestEntity.Search(
                    poiToken = searchPoiEntity.poiToken,
                    poiTitle = searchPoiEntity.mainText,
                    centerPoint = searchPoiEntity.centerPoint
                ),
                userLocation = settingsRepository.location,
                searchSession = userRepository.searchText!!
            )
            locationRepository.logSensorConfig(
                searchPoiEntity.id,
                searchPoiEntity.viewType,
                userRepository.queryText,
                searchPoiEntity.mainText,
                userRepository.searchText,
                source
            )
        }
    }

    /**
     * A search mode whose picks are stored as favorites instead of being routed to; only POI and
     * geometry results can be chosen.
     */
    class ChooseFavoritePlaceBehavior(behaviorContract: SearchDependencies) :
        SearchBehaviorBase(behaviorContract) {
        override fun handleSearchQuery(searchQuery: SearchQueryEntity) {
            // ignore intentionally
        }

        /**
         * Runs the plain list search like the other modes; only a submitted query is ignored here.
         */
        override fun handleQueryText(searchQuery: String) {
            routeRepository.requestSearchList(
                buildSearchQuery(searchQuery, withFilter = false),
                3,
                analyticsTracker
            )
        }

        /**
         * The items argument is ignored; the list is always just CurrentLocationItem.
         */
        override fun showHistory(items: List<ShortcutItem>?) {
            val shortcutItems = ArrayList<ListItemType>()
            shortcutItems.add(CurrentLocationItem)
            recentSearches.postValue(shortcutItems)
        }

        /**
         * Starts with ErrorItem, then keeps only the HistoryPoiItem and GeomItem entries from
         * history, in their original order. Any other history type is dropped.
         */
        override fun updateSuggestions() {
            val result = ArrayList<ListItemType>()
            result.add(ErrorItem)
            val list = ArrayList<SearchResultItem>()
            for (resultItem in filterProvider.getHistoryItems()) {
                when (resultItem) {
                    is HistoryPoiItem, is GeomItem -> {
                        list.add(resultItem)
                    }
                }
            }
            result.addAll(list)
            recentSearches.postValue(result)
        }

        override fun refresh() {
            updateSuggestions()
            resultsFlow.emitUnit()
        }

        /**
         * Saves a custom entity built from the raw latitude and longitude, with no name or address
         * taken from a search result.
         */
        override fun setLocationAsPlace(latLngEntity: LatLngEntity) {
            saveFavoritePlace(
                SavedPlaceEntity.Factory.createCustomEntity(
                    latLngEntity.latitude,
                    latLngEntity.longitude
                )
            )
        }

        override fun onExplorableClicked(
            searchExplorableEntity: SearchExplorableEntity,
            source: SearchTab
        ) {
            // Throws, so callers must not send explorable clicks while in this mode.
            throw IllegalStateException("Clicking on explorable items is not possible in choose favorite place.")
        }

        override fun onSavedPlaceClicked(searchSavedPlaceEntity: SearchSavedPlaceEntity) {
            // Saved-place clicks throw in the same way.
            throw IllegalStateException("Clicking on saved place items is not possible in choose favorite place.")
        }

        /**
         * Saved with locationType 2, with the geometry's center point as the coordinate and
         * mainText and subText as name and address.
         */
        override fun onGeomClicked(searchGeomEntity: SearchGeomEntity, source: SearchTab) {
            saveFavoritePlace(
                SavedPlaceEntity(
                    locationType = 2,
                    lat = searchGeomEntity.getCenterPoint().latitude,
                    lng = searchGeomEntity.getCenterPoint().longitude,
                    locationName = searchGeomEntity.mainText,
                    address = searchGeomEntity.subText
                )
            )
        }

        /**
         * Saved with locationType 3 and the poiToken. DefaultBehavior.onSavedPlaceClicked reads
         * that type to open a POI preview by this token.
         */
        override fun onPoiClicked(searchPoiEntity: SearchPoiEntity, source: SearchTab) {
            saveFavoritePlace(
                SavedPlaceEntity(
                    locationType = 3,
                    token = searchPoiEntity.poiToken,
                    lat = searchPoiEntity.centerPoint.latitude,
                    lng = searchPoiEntity.centerPoint.longitude,
                    locationName = searchPoiEntity.mainText,
                    address = searchPoiEntity.subText
                )
            )
        }
    }
}
