package app.navigation.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import advert.AdvertImpressionTracker
import app.analytics.SearchActionType
import app.analytics.SearchBundleItemSource
import app.bundle.detail.BundleDetailItem
import app.camera.CameraActions
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.discover.action.DiscoverActor
import app.domain.PoiActor
import app.domain.PoiProductMenuAction
import app.factory3.DynamiteActionItem
import app.factory3.DynamiteCallActionItem
import app.geo.StringResolver
import app.geo.toBoundingBox
import app.history2.HistoryPlaceManager
import app.history4.AppStateSource
import app.inlineicon.InlineIcon
import app.listing.ListItem
import app.livedata.SingleLiveEvent
import app.location.freshness.AlarmFreshnessTimer
import app.mapper.LatLngEntityMapper
import app.navigation2.NavigationStateActions
import app.navigation2.RoutePresenter
import app.res.AppComponent
import app.search.action.SearchActor
import app.search.action.SearchUserActionCreator
import app.search.bundle.BundleAdvertBannerItem
import app.search.bundle.BundleDetailViewHolder
import app.search.bundle.BundlePoiDetailViewHolder
import app.search.bundle.LoadMoreItem
import app.search.bundle.PassageDetailItem
import app.search.bundle.PoiDetailItem
import app.search.bundle.SearchItem
import app.store.BundleSearchState
import app.store.CameraState
import app.store.DeviceStateProvider
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.PoiDetailsState
import app.store.RoutingDataSource
import app.store.SavedPlacesStateHolder
import app.store.SearchState
import app.store.UserSessionState
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.discover.DiscoverListType
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.filter.FilterType
import ir.obredex.domain.entity.filter.toMap
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiRecommendEntity
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import search.bundle.BundleResultHolder
import search.bundle.SuggestedRestaurantsResultHolder
import app.bundle.detail.SuggestedRestaurantsHeaderItem
import app.bundle.detail.SuggestedRestaurantsLoadMoreItem
import ir.obredex.domain.entity.exception.NetworkException
import loading.LoadingState

/**
 * The discover results screen (the bundle or submitted search results on the map and in the card
 * list) over the bundle search store (4400). Constructor order is SearchViewModel_Factory's.
 */
class SearchViewModel internal constructor(
	private val flux: AppComponent,
	private val poiActor: PoiActor,
	private val poiStore: PoiDetailsState,
	private val searchActor: SearchActor,
	private val discoverActor: DiscoverActor,
	private val bundleSearchStore: BundleSearchState,
	private val searchStore: SearchState,
	private val poiProductMenuAction: PoiProductMenuAction,
	private val locationStore: NavigationLocationSource,
	private val appNavigationStore: AppStateSource,
	private val cameraStore: CameraState,
	private val navigationStateActions: NavigationStateActions,
	private val routingStore: RoutingDataSource,
	private val cameraActions: CameraActions,
	private val searchUserActionCreator: SearchUserActionCreator,
	private val deviceStateProvider: DeviceStateProvider,
	private val latLngEntityMapper: LatLngEntityMapper,
	private val routePresenter: RoutePresenter,
	private val stringResolver: StringResolver,
	private val historyPlaceManager: HistoryPlaceManager,
	private val savedPlacesStore: SavedPlacesStateHolder,
	private val userSessionState: UserSessionState,
	private val alarmFreshnessTimer: AlarmFreshnessTimer,
	private val advertImpressionTracker: AdvertImpressionTracker,
	private val analyticsManager: NavigationRepositories
) : ViewModel(), MapEventHandler, BundleDetailViewHolder.BundleDetailListener,
	BundlePoiDetailViewHolder.ItemListener {
	private val _cameraInBounds = MutableLiveData<Boolean>()
	/** Whether the user's location lies inside the visible map area. */
	val cameraInBounds: LiveData<Boolean> get() = _cameraInBounds
	private val _searchResults = MutableLiveData<BundleResultHolder>()
	val searchResults: LiveData<BundleResultHolder> get() = _searchResults
	private val _errorCode = MutableLiveData<Int>()
	/** The search-this-area button state: 0 shown, 1 loading, 2 gone. */
	val errorCode: LiveData<Int> get() = _errorCode
	private val _geometries = SingleLiveEvent<List<Geometry>>()
	val geometries: LiveData<List<Geometry>> get() = _geometries
	private val _selectedPosition = MutableLiveData<Int>()
	val selectedPosition: LiveData<Int> get() = _selectedPosition
	private val _selectedGeometry = MutableLiveData<Geometry?>()
	val selectedGeometry: LiveData<Geometry?> get() = _selectedGeometry
	private val _highlightedIndex = SingleLiveEvent<Int>()
	/** A result picked on the map: the card list scrolls to it. */
	val highlightedIndex: LiveData<Int> get() = _highlightedIndex
	private val _emptyState = MutableLiveData<Boolean>()
	val emptyState: LiveData<Boolean> get() = _emptyState
	private val _listState = MutableLiveData(DiscoverViewsState(bundleSearchStore.pageIndex))
	val listState: LiveData<DiscoverViewsState> get() = _listState
	/** (item id, phone) of a handled call action, for the phone feedback. */
	val messageEvents = SingleLiveEvent<Pair<String, String>>()
	val dialogEvents = SingleLiveEvent<Boolean>()
	val snackbarEvents = SingleLiveEvent<Boolean>()
	val errorMessageEvents = SingleLiveEvent<String>()
	val loginEvents = SingleLiveEvent<Int>()
	/** (card, action, screen) of an action button clicked on a result card. */
	val actionEvents = SingleLiveEvent<Triple<SearchItem, DynamiteActionItem, String>>()
	val dynamicActions = SingleLiveEvent<DynamicAction>()
	private val _suggestedRestaurants = MutableLiveData<SuggestedRestaurantsResultHolder>()
	/** The suggested restaurants screen's list, from the POI store (2000, change 46). */
	val suggestedRestaurants: LiveData<SuggestedRestaurantsResultHolder> get() = _suggestedRestaurants
	private val _loading = MutableLiveData<Boolean>()
	/** True: the suggested restaurants sheet opens (at the last seen restaurant); false: it closes. */
	val loading: LiveData<Boolean> get() = _loading

	/** The query or bundle text the results were found for. */
	val currentSearchQuery: String?
		get() = bundleSearchStore.searchId

	init {
		flux.register(this)
	}

	override fun onCleared() {
		super.onCleared()
		flux.unregister(this)
	}

	override fun handleEvent(event: IntPair) {
		if (event.first == 4400) onBundleSearchChanged(event.second)
		if (event.first == 2000 && event.second == 46) showSuggestedRestaurants()
	}

	private fun onBundleSearchChanged(code: Int) {
		when (code) {
			0 -> bundleSearchStore.loadStatus?.let { _errorCode.value = it.toStateCode() }
			2 -> openBundleDeepLink()
			6, 16 -> showResults()
			12 -> searchWithFilters()
			// The camera fits a new result set; later pages leave it where it is.
			13 -> bundleSearchStore.paginationBatch?.takeIf { it.isFirstPage() }?.let { batch ->
				_geometries.value = batch.items.mapNotNull { it.feature?.geometry() }
			}
			14 -> _listState.value = DiscoverViewsState(bundleSearchStore.pageIndex)
			// Back from the suggested restaurants to the results: their sheet closes.
			15 -> _loading.value = false
			4, 10, 11, 18 -> errorMessageEvents.value = stringResolver.errorMessage(bundleSearchStore.exception)
		}
	}

	/** Load more is the last card while the server has another page. */
	private fun showResults() {
		val batch = bundleSearchStore.paginationBatch ?: return
		val items = batch.items.toPreviewItems().let { if (batch.hasNextPage) it + LoadMoreItem else it }
		val result = batch.resultEntity
		_emptyState.value = batch.items.isEmpty()
		_searchResults.value = BundleResultHolder(
			items, batch.features, batch.isFirstPage(), result.resultsTitle, result.listTextAlert,
			result.listTextAlertInfo, result.listTextAlertClickedQuery, batch.suggestedResultEntity
		)
	}

	fun onMapStyleLoaded() {
		discoverActor.observeListType()
		styleLoaded = true
		openSearchSubmitDeepLink()
		openBundleDeepLink()
	}

	private var styleLoaded = false

	/** A category link (received now, code 2, or before the map was ready): that bundle's places, around the link's point when it names one. */
	private fun openBundleDeepLink() {
		val link = bundleSearchStore.bundleDeepLink ?: return
		if (!styleLoaded) return
		discoverActor.consumeBundleDeepLink()
		val camera = cameraStore.cameraPosition
		val point = link.latLngZoom
		poiActor.onBundleRequested(
			BundleRequestEntity(
				cameraZoomLevel = point?.zoom ?: camera?.zoom ?: 16.5,
				cameraLatLng = point?.toLatLngEntity() ?: camera?.let { LatLngEntity(it.latitude, it.longitude) },
				cameraBounds = if (point == null) cameraStore.bounds?.toBoundingBox() else null,
				userLatLng = locationStore.location,
				searchSession = searchStore.searchText,
				triggerOrigin = BundleTriggerOrigin.BundleDeepLink,
				bundleSlug = link.bundleSlug
			)
		)
	}

	/** A search link the app was opened with: its query is submitted as one typed in the search, around the link's point when it names one. */
	private fun openSearchSubmitDeepLink() {
		val link = bundleSearchStore.searchSubmitDeepLink ?: return
		discoverActor.consumeSearchSubmitDeepLink()
		val camera = cameraStore.cameraPosition
		val point = link.latLngZoom
		val bounds = if (point == null) cameraStore.bounds else null
		searchActor.submitSearchQuery(
			SearchQueryEntity(
				link.searchQuery, locationStore.location,
				point?.toLatLngEntity() ?: camera?.let { LatLngEntity(it.latitude, it.longitude) },
				point?.zoom ?: camera?.zoom ?: 16.5, false, searchStore.searchText, null,
				bounds?.let { LatLngEntity(it.southWest.latitude, it.southWest.longitude) },
				bounds?.let { LatLngEntity(it.northEast.latitude, it.northEast.longitude) },
				true, null, null
			)
		)
	}

	fun updateCameraInBounds(bounds: LatLngBounds, zoom: Double, center: LatLng) {
		val location = locationStore.location
		val inBounds = location != null && bounds.contains(LatLng(location.latitude, location.longitude))
		if (_cameraInBounds.value != inBounds) _cameraInBounds.value = inBounds
	}

	/** The camera target the results were fitted to is the centre search-this-area measures from. */
	fun updateCameraLocation(latLng: LatLng?) {
		latLng?.let { searchUserActionCreator.onSearchCameraInitialize(it) }
	}

	/** Repeats the current bundle or query over the visible area, from its first page. */
	fun searchThisArea(bounds: LatLngBounds) {
		val camera = cameraStore.cameraPosition ?: return
		val target = LatLngEntity(camera.latitude, camera.longitude)
		val bundleRequest = bundleSearchStore.bundleRequest
		val searchQuery = bundleSearchStore.searchQuery
		if (bundleRequest != null) {
			poiActor.onBundleRequested(
				bundleRequest.copy(
					isFromSearchThisArea = true, cameraZoomLevel = camera.zoom, cameraLatLng = target,
					cameraBounds = bounds.toBoundingBox(), userLatLng = locationStore.location, pagingMeta = null,
					triggerOrigin = BundleTriggerOrigin.SearchThisArea
				)
			)
		} else if (searchQuery != null) {
			searchActor.submitSearchQuery(
				searchQuery.copy(
					isFromSearchThisArea = true, cameraZoom = camera.zoom, cameraLocation = target,
					currentLocation = locationStore.location, nextPagingMetaData = null,
					southWest = LatLngEntity(bounds.latSouth, bounds.lonWest),
					northEast = LatLngEntity(bounds.latNorth, bounds.lonEast)
				)
			)
		}
	}

	/** A filter's choices changed (the results' chips or the filter page): the current bundle or query is asked again with them, from its first page. */
	private fun searchWithFilters() {
		val filters = bundleSearchStore.filters.toMap()
		val bundleRequest = bundleSearchStore.bundleRequest
		val searchQuery = bundleSearchStore.searchQuery
		if (bundleRequest != null) {
			poiActor.onBundleRequested(bundleRequest.copy(filters = filters, pagingMeta = null))
		} else if (searchQuery != null) {
			searchActor.submitSearchQuery(searchQuery.copy(filters = filters, nextPagingMetaData = null))
		}
	}

	fun loadMoreBundleResults() {
		val batch = bundleSearchStore.paginationBatch ?: return
		if (!batch.hasNextPage) return
		val bundleRequest = bundleSearchStore.bundleRequest
		val searchQuery = bundleSearchStore.searchQuery
		if (bundleRequest != null) {
			poiActor.onBundleLoadMore(bundleRequest.copy(pagingMeta = batch.pagingMeta))
		} else if (searchQuery != null) {
			searchActor.submitSearchQueryLoadMore(searchQuery.copy(nextPagingMetaData = batch.pagingMeta?.data))
		}
	}

	/**
	 * Selects the card at position: its pin and geometry. A selection made on the map
	 * (fromList false) also scrolls the card list to it.
	 */
	fun selectSearchResultAt(position: Int, fromList: Boolean) {
		val item = _searchResults.value?.allBundleItems?.getOrNull(position) ?: return
		if (item === LoadMoreItem) return
		_selectedPosition.value = position
		_selectedGeometry.value = item.geometry
		if (!fromList) _highlightedIndex.value = position
		analyticsManager.logTripSource(position, item.id, SearchBundleItemSource.NormalBundleItem)
	}

	/** The card the list settled on; NO_POSITION (-1) is ignored. */
	fun setPoiIndex(index: Int) {
		if (index >= 0 && _selectedPosition.value != index) _selectedPosition.value = index
	}

	/** The show-list button: back to the list. */
	fun setDiscoverModeDefault() {
		discoverActor.changeListType(DiscoverListType.VERTICAL_COLLAPSE)
	}

	/** The list's show-on-map button: the results as cards over the map. */
	fun setDiscoverModeResults() {
		discoverActor.changeListType(DiscoverListType.HORIZONTAL)
	}

	/** The results sheet expanded. */
	fun showBundleList() {
		discoverActor.changeListType(DiscoverListType.VERTICAL_EXPAND)
	}

	/** A result pin tapped on the map. */
	fun onBundleGeometryClicked(feature: Feature) {
		val index = indexOfFeature(feature)
		if (index >= 0) selectSearchResultAt(index, false)
	}

	/** A feature of the map's search layer tapped: the result it stands for opens. */
	fun onFeatureLocationSelected(feature: Feature) {
		val item = _searchResults.value?.allBundleItems?.getOrNull(indexOfFeature(feature))
		if (item is PoiDetailItem) openPoi(item) else _selectedGeometry.value = feature.geometry()
	}

	/** Matches by the feature's id property, else by its geometry. */
	private fun indexOfFeature(feature: Feature): Int {
		val features = bundleSearchStore.paginationBatch?.items?.map { it.feature } ?: return -1
		val id = if (feature.hasProperty("id")) feature.getStringProperty("id") else null
		return features.indexOfFirst {
			if (id != null) it?.hasProperty("id") == true && it.getStringProperty("id") == id
			else it?.geometry() == feature.geometry()
		}
	}

	private fun openPoi(item: PoiDetailItem) {
		poiActor.onPoiSelected(item.toPreview(), locationStore.location)
	}

	override fun onMapClicked(screen: String, detailItem: PoiDetailItem) {
		analyticsManager.logSearchResult(detailItem.id, "map", screen)
		openPoi(detailItem)
	}

	override fun onBundleClicked(source: String, detailItem: PassageDetailItem) {
		analyticsManager.logSearchResult(detailItem.id, "passage", source)
		_selectedGeometry.value = detailItem.geometry
	}

	override fun onActionClicked(screen: String, item: DynamiteActionItem, detailItem: PoiDetailItem) {
		actionEvents.value = Triple(detailItem, item, screen)
	}

	override fun onActionClicked(source: String, dynamiteActionItem: DynamiteActionItem, detailItem: PassageDetailItem) {
		actionEvents.value = Triple(detailItem, dynamiteActionItem, source)
	}

	override fun onInlineIconClicked(screen: String, inlineIcon: InlineIcon, detailItem: PoiDetailItem) {
		inlineIcon.clickAction?.let { dynamicActions.value = it }
	}

	/** The sheet collapsed: the selection made in the expanded list is cleared (-1 is none). */
	fun resetBundleSelection() {
		_selectedPosition.value = -1
		_selectedGeometry.value = null
	}

	/** The sheet was hidden: the list state is read again from the store. */
	fun refreshBundleListState() {
		_listState.value = DiscoverViewsState(bundleSearchStore.pageIndex)
	}

	/** The featured filter of the results, shown as chips above them. */
	fun findFeaturedFilter(): FilterEntity? =
		bundleSearchStore.filters.firstOrNull { it.type == FilterType.FEATURED_MULTI_CHOICE }

	/** The results header's suggested query: searched instead, from its first page. */
	fun submitSearchQuery(query: String) {
		val searchQuery = bundleSearchStore.searchQuery ?: return
		searchActor.submitSearchQuery(searchQuery.copy(query = query, nextPagingMetaData = null))
	}

	/** A suggested restaurant's card tapped: it opens in the POI sheet. */
	fun onPoiBottomSheetOpened(poi: PoiRecommendEntity) {
		poiActor.onPoiClicked(PoiClickActionMeta(poi, locationStore.location), null)
	}

	/** The suggested restaurants screen opened (or retried): its first page is loaded. */
	fun onSuggestedScreenOpened(isRetry: Boolean) {
		poiActor.onShowAllSuggestedRestaurantsClicked()
		if (!isRetry) _loading.value = true
	}

	/** The next page of suggested restaurants, while the server has one. */
	fun loadNextSuggestedPage() {
		poiStore.bookmarkState?.suggestedRestaurants?.nextPage?.let { poiActor.loadMoreSuggestedRestaurants(it) }
	}

	/** The suggested restaurants sheet went down: the results sheet under it shows again. */
	fun onSuggestedRestaurantsVisible() = refreshBundleListState()

	/** The last restaurant fully seen in the suggested list (-1 for the header row). */
	fun selectSuggestedRestaurant(position: Int) {
		val item = poiStore.bookmarkState?.suggestedRestaurants?.items?.getOrNull(position) ?: return
		updatePageToken(position, item.id)
	}

	private fun showSuggestedRestaurants() {
		val state = poiStore.bookmarkState ?: return
		val error = state.suggestedRestaurantsError
		val errorState = when (error) {
			null -> LoadingState.Loading
			is NetworkException -> LoadingState.InternetError
			else -> LoadingState.ServerError
		}
		val entity = state.suggestedRestaurants
		if (entity == null) {
			_suggestedRestaurants.value = SuggestedRestaurantsResultHolder(null, emptyList(), true, errorState)
			return
		}
		val items = entity.items.toPreviewItems().filterIsInstance<PoiDetailItem>().map { item ->
			app.bundle.detail.PoiDetailItem(
				bundleDetailItem = item,
				onPoiClick = { onPoiDetailSelected("suggestedRestaurants", it) },
				onImageClick = { poi, index -> onPoiItemSelected("suggestedRestaurants", poi, index) },
				onAddImageClick = { openPoiDetail("suggestedRestaurants", it) },
				onPoiBadgeClick = { poi, icon -> onInlineIconClicked("suggestedRestaurants", icon, poi) },
				onActionClicked = { onPoiActionClicked("suggestedRestaurants", it, item) }
			)
		}
		val footer = entity.nextPage?.let { listOf(SuggestedRestaurantsLoadMoreItem(errorState, ::loadNextSuggestedPage)) }
		_suggestedRestaurants.value = SuggestedRestaurantsResultHolder(
			SuggestedRestaurantsHeaderItem(entity.heading, entity.subHeading), items + footer.orEmpty(), false, LoadingState.Gone
		)
	}

	/** The last suggested restaurant seen in the carousel: its position and token. */
	var suggestedPosition: Int = -1
	var pageToken: String? = null
		private set

	fun updatePageToken(position: Int, token: String) {
		suggestedPosition = position
		pageToken = token
	}

	/** A result card tapped: its POI opens. */
	fun onPoiDetailSelected(screen: String, detailItem: PoiDetailItem) {
		analyticsManager.logSearchResult(detailItem.id, "poi", screen)
		openPoi(detailItem)
	}

	/** An image of a result card tapped: the POI's details open. */
	fun onPoiItemSelected(screen: String, detailItem: PoiDetailItem, index: Int) {
		analyticsManager.logSearchResult(detailItem.id, "image", screen)
		poiActor.openPoiDetails(detailItem.toPreview(), locationStore.location)
	}

	/** The add-image button of a result card: the POI's details open. */
	fun openPoiDetail(screen: String, detailItem: PoiDetailItem) {
		analyticsManager.logSearchResult(detailItem.id, "addImage", screen)
		poiActor.openPoiDetails(detailItem.toPreview(), locationStore.location)
	}

	fun onPoiActionClicked(screen: String, item: DynamiteActionItem, detailItem: PoiDetailItem) =
		onActionClicked(screen, item, detailItem)

	/** An advert banner tapped: its click action, if any, goes to the action handler. */
	fun onSearchItemAction(screen: String, item: BundleAdvertBannerItem) {
		item.clickAction2?.let { actionEvents.value = Triple(item, it, screen) }
	}

	/** A card action the handler carried out: logged; a call asks for the phone feedback. */
	fun onActionEntity(actionItem: DynamiteActionItem, source: String) {
		val itemId = actionEvents.value?.first?.id ?: return
		analyticsManager.logSearchResult(itemId, actionItem.entity.type, source)
		if (actionItem is DynamiteCallActionItem) messageEvents.value = Pair(itemId, actionItem.phone)
	}

	/** Cards shown in the horizontal list: advert impressions are reported once per id. */
	fun updateSearchItems(items: List<SearchItem>) {
		viewModelScope.launch { HorizontalAdvertPoiVisibleCoroutine(items, this@SearchViewModel)() }
	}

	/** Rows shown in the vertical list: banner impressions are reported once per id. */
	fun updateBundleItems(items: List<ListItem>) {
		viewModelScope.launch { AdvertBannerVisibleCoroutine(items, this@SearchViewModel)() }
	}

	/** Result rows shown in the vertical list: their advert POIs' impressions are reported once per id. */
	fun replaceBundleItems(items: List<ListItem>) {
		viewModelScope.launch {
			items.filterIsInstance<app.bundle.detail.PoiDetailItem>().map { it.bundleDetailItem }
				.filterIsInstance<PoiDetailItem.AdvertDetailItem>()
				.filter { processedImpressionIds.add(it.id) }
				.forEach {
					withContext(Dispatchers.IO) {
						trackSearchAction(it.id, it.viewType, it.searchAdvertProperties?.impressionUrl, SearchActionType.SubmitVertical)
					}
				}
		}
	}

	/** Logs an advert seen in the results and calls its impression URL. */
	fun trackSearchAction(id: String, viewType: String?, impressionUrl: String?, actionType: SearchActionType) {
		analyticsManager.logTripDetailed(
			bundleSearchStore.pageState.bundleSessionId, viewType, currentSearchQuery, id, actionType
		)
		impressionUrl?.let { advertImpressionTracker.trackImpression(it) }
	}

	// Ids whose advert impression has already been reported, shared by vertical and horizontal adverts.
	private val processedImpressionIds = mutableSetOf<String>()
	
	private class AdvertBannerVisibleCoroutine(private val items: List<ListItem>, private val viewModel: SearchViewModel) {
		suspend operator fun invoke() {
			// Each item passes the whole chain before the next, so a repeated id is already in the
			// set and skipped. Ids are marked before tracking, so a failed report is never
			// retried.
			items
				.asFlow()
				.filterIsInstance<BundleDetailItem>()
				.filterNot { it.bundleDetailItem.id2 in viewModel.processedImpressionIds }
				.onEach { viewModel.processedImpressionIds.add(it.bundleDetailItem.id2) }
				.collect { emitAdvert(it) }
		}
		
		private suspend fun emitAdvert(bundleDetailItem: BundleDetailItem) {
			// Collect waits for each report, so reports go out one at a time in list order.
			withContext(Dispatchers.IO) {
				val bundleDetail = bundleDetailItem.bundleDetailItem
				viewModel.trackSearchAction(bundleDetail.id2, bundleDetail.viewType, bundleDetail.searchAdvertProperties.impressionUrl, SearchActionType.SubmitVertical)
			}
		}
	}
	
	/**
	 * Used as the onEach action, marking the id before its report is sent.
	 */
	private class HorizontalImpressionCollector(private val viewModel: SearchViewModel) : suspend (PoiDetailItem.AdvertDetailItem) -> Unit {
		override suspend fun invoke(advertDetailItem: PoiDetailItem.AdvertDetailItem) {
			viewModel.processedImpressionIds.add(advertDetailItem.id)
		}
	}
	
	private class HorizontalAdvertPoiVisibleCoroutine(private val items: List<SearchItem>, private val viewModel: SearchViewModel) {
		suspend operator fun invoke() {
			items
				.asFlow()
				.filterIsInstance<PoiDetailItem.AdvertDetailItem>()
				.filterNot { it.id in viewModel.processedImpressionIds }
				.onEach(HorizontalImpressionCollector(viewModel))
				.collect { emitAdvert(it) }
		}
		
		private suspend fun emitAdvert(advertDetailItem: PoiDetailItem.AdvertDetailItem) {
			withContext(Dispatchers.IO) {
				val id = advertDetailItem.id
				val viewType = advertDetailItem.viewType
				val searchAdvertProperties = advertDetailItem.searchAdvertProperties
				// searchAdvertProperties may be null here, so the impression URL passed on can be
				// null.
				viewModel.trackSearchAction(id, viewType, searchAdvertProperties?.impressionUrl, SearchActionType.SubmitHorizontal)
			}
		}
	}
}
