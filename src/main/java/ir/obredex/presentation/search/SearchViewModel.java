/*
 * Turns the search store's state codes into LiveData for the search screen and map, and sends user
 * actions back to search, selection and POI-details use cases. handleStateChange reads the store's
 * current state code. It runs once from the constructor and again for each bus event of type 1000,
 * then sets suggestions, messages, empty and progress flags, toolbar state and map features. The
 * featureCollection field holds the result set that handleStateChange last put on the map.
 * selectFeature and onFeatureClicked index into it. Use-case subscriptions share one
 * CompositeDisposable, and one Handler runs delayed geometry selection; onCleared releases both.
 */
package ir.obredex.presentation.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import io.reactivex.disposables.CompositeDisposable;
import ir.obredex.AppContainer;
import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.Analytics;
import ir.obredex.domain.action.poi.PoiDetailsUseCase;
import ir.obredex.domain.action.search.DisposableUseCase;
import ir.obredex.domain.action.search.SearchBackUseCase;
import ir.obredex.domain.action.search.SearchGeometryUseCase;
import ir.obredex.domain.action.search.SearchUseCase;
import ir.obredex.domain.action.search.SearchableSelectUseCase;
import ir.obredex.domain.store.BusEvent;
import ir.obredex.domain.store.MapPositionHolder;
import ir.obredex.domain.store.ToolbarStateHolder;
import ir.obredex.domain.util.SearchTextStore;
import ir.obredex.domain.entity.BundleShortcutEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity;
import ir.obredex.domain.entity.SearchPoiEntity;
import ir.obredex.domain.entity.SearchQueryEntity;
import ir.obredex.domain.entity.SearchableEntity;
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity;
import ir.obredex.domain.entity.poi.PoiDetailsQueryEntity;
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity;
import ir.obredex.presentation.BaladViewModel;
import ir.obredex.presentation.ResourceProvider;
import ir.obredex.presentation.mapper.GeoMapper;
import ir.obredex.presentation.mapper.SearchResultMapper;
import ir.obredex.presentation.poi.results.PoiSearchItem;
import ir.obredex.presentation.poi.results.SearchResultItem;
import ir.weldazo.PolylineDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchViewModel extends BaladViewModel implements AppEventListener, BusEventSubscriber {
  /**
   * Use cases, mappers and stores are injected; the two location holders are taken from the
   * AppContainer in the constructor.
   */
  private final SearchBackUseCase backUseCase;
  private final SearchUseCase searchUseCase;
  private final SearchableSelectUseCase searchableSelectUseCase;
  private final SearchGeometryUseCase searchGeometryUseCase;
  /**
   * Runs after a non-shortcut suggestion is selected, with the store's current query.
   */
  private final DisposableUseCase searchRecommendUseCase;
  private final SearchResultMapper searchResultMapper;
  private final PoiDetailsUseCase poiDetailsUseCase;
  private final Analytics analyticsTracker;
  private final Handler mainHandler;
  private final MutableLiveData<List<SearchSuggestion>> searchResults = new MutableLiveData<>();
  private final MutableLiveData<String> searchMessage = new MutableLiveData<>();
  private final MutableLiveData<Boolean> isSearchActive = new MutableLiveData<>();
  private final MutableLiveData<FeatureCollection> mapFeatures = new MutableLiveData<>();
  private final MutableLiveData<List<SearchResultItem>> poiItems = new MutableLiveData<>();
  /**
   * Single-shot message event, always set with a 600 ms delay, for the store's message in state
   * 102 and for a network error in state 105.
   */
  private final SingleLiveEvent<String> suggestionQuery = new SingleLiveEvent<>();
  /**
   * Result set last published to the map in state 104; every other state, including 100, sets it
   * to null.
   */
  private FeatureCollection featureCollection;
  /**
   * Holds the empty-state flag that getEmptyState exposes, not a loading flag.
   */
  private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
  private MutableLiveData<ToolbarState> detailsState = new MutableLiveData<>();

  private MutableLiveData<String> searchQueryText = new MutableLiveData<>();
  /**
   * Source of lastQuery values through next(); the value goes out with each query and with
   * openEmptySearch.
   */
  SearchTextStore searchTextStore = new SearchTextStore();
  private MutableLiveData<Boolean> isSelecting = new MutableLiveData<>();
  private MutableLiveData<Boolean> isSearchMode = new MutableLiveData<>();
  /**
   * Both are SingleLiveEvent instances typed as MutableLiveData, so each geometry or list is
   * delivered as a one-off event.
   */
  private MutableLiveData<Geometry> selectedGeometry = new SingleLiveEvent<>();
  private MutableLiveData<List<Geometry>> geometryList = new SingleLiveEvent<>();
  private MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
  private MutableLiveData<Boolean> isProgressVisible = new MutableLiveData<>();
  private CompositeDisposable disposables = new CompositeDisposable();
  private ToolbarStateHolder userLocationHolder;
  private MapPositionHolder mapPositionHolder;
  private AppContainer appStateManager;
  String lastQuery;
  private GeoMapper poiLocationFormatter;

  public SearchViewModel(
      ResourceProvider resourceProvider,
      SearchBackUseCase backUseCase,
      SearchUseCase searchUseCase,
      SearchableSelectUseCase searchableSelectUseCase,
      SearchGeometryUseCase searchGeometryUseCase,
      DisposableUseCase searchRecommendUseCase,
      AppContainer appStateManager,
      SearchResultMapper searchResultMapper,
      GeoMapper poiLocationFormatter,
      PoiDetailsUseCase poiDetailsUseCase,
      Analytics analyticsTracker) {
    super(resourceProvider);
    this.backUseCase = backUseCase;
    this.searchUseCase = searchUseCase;
    this.searchableSelectUseCase = searchableSelectUseCase;
    this.searchGeometryUseCase = searchGeometryUseCase;
    this.searchRecommendUseCase = searchRecommendUseCase;
    this.userLocationHolder = appStateManager.getLocationStore();
    this.mapPositionHolder = appStateManager.getMapPositionStore();
    this.appStateManager = appStateManager;
    this.searchResultMapper = searchResultMapper;
    this.poiDetailsUseCase = poiDetailsUseCase;
    this.analyticsTracker = analyticsTracker;
    // The no-argument Handler binds to the Looper of the constructing thread, so delayed posts run
    // on that thread.
    this.mainHandler = new Handler();
    this.poiLocationFormatter = poiLocationFormatter;
    // With 0 neither the progress branch (1) nor the hide branch (2, 3) runs, so only the store's
    // existing state is applied to the LiveData.
    handleStateChange(0);
    updateSearchModeFromState();
    appStateManager.addListener(this);
    // postValue is applied later on the main thread; until then isSearchActive is null and
    // setSearchActive leaves it unchanged.
    isSearchActive.postValue(false);
  }

  @Override
  public void onBusEvent(BusEvent event) {
    // Type 1000 carries a progress code, type 200 a search-mode code, and type 20 asks for search
    // mode to be read from the app state again.
    switch (event.getType()) {
      case 1000:
        handleStateChange(event.getValue());
        break;
      case 200:
        updateSearchModeForEvent(event.getValue());
        break;
      case 20:
        updateSearchModeFromState();
        break;
    }
  }

  private void updateSearchModeForEvent(int value) {
    // Only value 2 turns search mode on; other values leave the current mode as it is.
    if (value == 2) {
      isSearchMode.setValue(true);
    }
  }

  private void updateSearchModeFromState() {
    // Search mode is on for app state types 1, 4, 5 and 6, and off for every other type.
    isSearchMode.setValue(
        appStateManager.getAppStateStore().getState().getType() == 1
            || appStateManager.getAppStateStore().getState().getType() == 6
            || appStateManager.getAppStateStore().getState().getType() == 5
            || appStateManager.getAppStateStore().getState().getType() == 4);
    // In app state 9 the toolbar is shown, with a back button only when the geometry result has
    // more than one feature or there is more than one POI preview.
    if (appStateManager.getAppStateStore().getState().getType() == 9) {
      SearchGeometryDetailResultEntity geometryResult = appStateManager.getSearchStore().getGeometryResult();
      List<PoiSearchPreviewEntity> poiSearchPreviewEntityList =
          appStateManager.getSearchStore().getPoiPreviews();
      updateToolbar(
          true,
          (geometryResult != null && geometryResult.getFeatures().features().size() > 1)
              || (poiSearchPreviewEntityList != null && poiSearchPreviewEntityList.size() > 1));
    } else {
      updateToolbar(false, false);
    }
  }

  /**
   * The checks against the store state run in sequence, not as one switch. 102 and 101 exclude
   * each other. Any state other than 104 hides the toolbar and clears the map. After that,
   * 106/103, 105, 100 and 107 add their own effects. For example, state 103 clears map features in
   * the non-104 branch and then publishes mapped suggestions.
   */
  private void handleStateChange(int state) {
    // state 1 only shows the progress indicator
    if (state == 1) {
      showLoading();
      return;
    }
    // Codes 2 and 3 hide the progress indicator and then still apply the store state below.
    if (state == 2
        || state == 3) {
      hideLoading();
    }

    if (appStateManager.getSearchStore().getState()
        == 102) {
      suggestionQuery.setValueDelayed(
          resourceProvider.getString(appStateManager.getSearchStore().getMessageResId()), 600);

      // Empty state depends only on whether the store holds any searchables.
      if (appStateManager.getSearchStore().getSearchables().isEmpty())
        setEmptyState(true);
      else setEmptyState(false);

      setSearchActive(true);
    } else if (appStateManager.getSearchStore().getState()
        == 101) {
      // Searchables are mapped together with the user location, which the mapper receives for each
      // suggestion list.
      List<SearchSuggestion> searchSuggestions =
          searchResultMapper.mapSearchables(
              appStateManager.getSearchStore().getSearchables(),
              appStateManager.getLocationStore().getLocation());
      if (!searchSuggestions.isEmpty()) {
        searchResults.setValue(searchSuggestions);
        setEmptyState(false);
      } else {
        // For an empty result, a non-empty query shows the not-found text and an empty query shows
        // a blank message.
        if (!appStateManager.getSearchStore().getQuery().isEmpty()) {
          searchMessage.setValue(
              resourceProvider.getString(R.string.not_found));
        } else {
          searchMessage.setValue("");
        }
        searchResults.setValue(Collections.<SearchSuggestion>emptyList());
        setEmptyState(true);
      }
      setSearchActive(true);
    }

    if (appStateManager.getSearchStore().getState()
        == 104) {
      isSelecting.setValue(false);
      setSearchActive(false);

      SearchGeometryDetailResultEntity geometryResult = appStateManager.getSearchStore().getGeometryResult();
      List<PoiSearchPreviewEntity> poiSearchPreviewEntityList = appStateManager.getSearchStore().getPoiPreviews();
      // The back button appears for more than one result. For example, a geometry result with 3
      // features gives true, while one feature with null previews gives false.
      updateToolbar(
          true,
          (geometryResult != null && geometryResult.getFeatures().features().size() > 1)
              || (poiSearchPreviewEntityList != null && poiSearchPreviewEntityList.size() > 1));
      // A geometry result takes precedence over POI previews; previews are used only when the
      // geometry result is null.
      if (geometryResult != null) {
        featureCollection = geometryResult.getFeatures();
        mapFeatures.setValue(geometryResult.getFeatures());
        poiItems.setValue(
            searchResultMapper.mapFeatures(geometryResult.getFeatures().features()));

        showFeatures(geometryResult.getFeatures());

        // Every new result set starts with the first item selected in the list.
        selectedIndex.setValue(0);

      } else if (appStateManager.getSearchStore().getPoiPreviews() != null) {
        // Previews have no features of their own, so PolylineDecoder builds a FeatureCollection
        // from them for the map and for index lookups.
        FeatureCollection featureCollection =
            PolylineDecoder.toFeatureCollection(
                appStateManager.getSearchStore().getPoiPreviews());
        this.featureCollection = featureCollection;
        mapFeatures.setValue(featureCollection);
        poiItems.setValue(
            searchResultMapper.mapPoiPreviews(
                appStateManager.getSearchStore().getPoiPreviews()));

        showFeatures(featureCollection);

        selectedIndex.setValue(0);
      }
    } else {
      // Clearing featureCollection here means selectFeature and onFeatureClicked need a state-104
      // result to be present.
      updateToolbar(false, false);
      mapFeatures.setValue(null);
      featureCollection = null;
    }

    if (appStateManager.getSearchStore().getState()
            == 106
        || appStateManager.getSearchStore().getState()
            == 103) {
      setSearchActive(true);
      if (appStateManager.getSearchStore().getState()
          == 103) {
        hideLoading();
        // Suggestions are sorted by distance unless the search type is 1001.
        boolean isSortedByDistance =
            appStateManager.getSearchTypeStore().getSearchType() != 1001;
        List<SearchSuggestion> searchSuggestions =
            searchResultMapper.mapSuggestions(
                appStateManager.getSearchStore().getSuggestions(),
                isSortedByDistance,
                appStateManager.getSearchStore().getSuggestionsQuery());
        searchResults.setValue(searchSuggestions);
        setEmptyState(searchSuggestions.isEmpty());
      }
    }

    if (appStateManager.getSearchStore().getState()
        == 105) {
      isSelecting.setValue(false);
      suggestionQuery.setValueDelayed(resourceProvider.getString(R.string.network_error), 600);
    }

    // State 100 is the idle state: progress, active flag, query text, map features and suggestions
    // are all reset, and the empty state is set.
    if (appStateManager.getSearchStore().getState() == 100) {
      hideLoading();
      setSearchActive(false);
      setQueryText("");
      mapFeatures.setValue(null);
      featureCollection = null;
      isSearchActive.setValue(false);
      // Idle results are a new empty ArrayList, published after the map and query have been
      // cleared.
      searchResults.setValue(new ArrayList<SearchSuggestion>());
      setEmptyState(true);
    }
    if (appStateManager.getSearchStore().getState() == 107) {
      setSearchActive(false);
    }
  }

  private void showLoading() {
    isProgressVisible.setValue(true);
  }

  private void hideLoading() {
    isProgressVisible.setValue(false);
  }

  /**
   * A single feature is selected at once. For more features, all geometries are published and the
   * first is selected after 1500 ms. For example, 3 features give a list of 3 geometries, then the
   * first geometry after 1.5 s, unless selectFeature cancels the post earlier.
   */
  private void showFeatures(final FeatureCollection featureCollection) {
    List<Feature> features = featureCollection.features();
    // A collection with a null feature list publishes nothing.
    if (features == null) return;
    if (features.size() == 1) {
      selectFeature(0);
    } else {
      List<Geometry> geometries = new ArrayList<>();
      for (Feature feature : features) {
        geometries.add(feature.geometry());
      }

      geometryList.setValue(geometries);

      final Geometry geometry = featureCollection.features().get(0).geometry();
      mainHandler.postDelayed(
          () -> SearchViewModel.this.postGeometry(geometry), 1500);
    }
  }

  private void postGeometry(Geometry geometry) {
    selectedGeometry.setValue(geometry);
  }

  /**
   * The title count defaults to 1. A geometry result sets it to its feature count, or else the POI
   * preview list sets it to its size. For example, 4 features give String.format 4 and the store's
   * title text, and localizeNumbers then converts the digits of the formatted text.
   */
  private void updateToolbar(boolean default_unfolded, boolean hasBackButton) {
    if (default_unfolded) {
      int count = 1;
      if (appStateManager.getSearchStore().getGeometryResult()
          != null) {
        count =
                appStateManager.getSearchStore().getGeometryResult().getFeatures().features().size();
      } else if (appStateManager.getSearchStore().getPoiPreviews() != null) {
        count =
                appStateManager.getSearchStore().getPoiPreviews().size();
      }
      String s =
          PolylineDecoder.localizeNumbers(
              String.format(
                  resourceProvider.getString(R.string.search_result_toolbar_title),
                  count,
                  appStateManager.getSearchStore().getTitleText()));

      detailsState.setValue(ToolbarState.visible(s, hasBackButton));
    } else {
      detailsState.setValue(ToolbarState.hidden());
    }
  }

  private void setEmptyState(boolean empty) {
    // The empty flag is stored in the LiveData named isLoading.
    isLoading.setValue(empty);
  }

  /**
   * Deactivating also clears the selecting flag. isSearchActive is written only when it already
   * holds a value that differs, so observers are not notified of unchanged values.
   */
  private void setSearchActive(boolean active) {
    if (!active) {
      isSelecting.setValue(false);
    }
    if (isSearchActive.getValue() != null && isSearchActive.getValue().booleanValue() != active) {
      isSearchActive.setValue(active);
    }
  }

  @Override
  protected void onCleared() {
    appStateManager.removeListener(this);
    mainHandler.removeCallbacksAndMessages(null);
    disposables.dispose();
    super.onCleared();
  }

  @Override
  public LiveData<List<SearchSuggestion>> getSearchResults() {
    return searchResults;
  }

  @Override
  public LiveData<String> getSearchMessage() {
    return searchMessage;
  }

  @Override
  public LiveData<Boolean> getSearchActive() {
    return isSearchActive;
  }

  @Override
  public LiveData<FeatureCollection> getMapFeatures() {
    return mapFeatures;
  }

  @Override
  public LiveData<List<SearchResultItem>> getPoiItems() {
    return poiItems;
  }

  @Override
  public LiveData<Boolean> getEmptyState() {
    // The empty-state LiveData is the field named isLoading.
    return isLoading;
  }

  @Override
  public LiveData<ToolbarState> getToolbarState() {
    return detailsState;
  }

  @Override
  public LiveData<String> getQueryText() {
    return searchQueryText;
  }

  @Override
  public LiveData<Boolean> getSelecting() {
    return isSelecting;
  }

  @Override
  public LiveData<Boolean> getSearchMode() {
    return isSearchMode;
  }

  @Override
  public LiveData<Geometry> getSelectedGeometry() {
    return selectedGeometry;
  }

  @Override
  public LiveData<List<Geometry>> getGeometries() {
    return geometryList;
  }

  @Override
  public LiveData<Integer> getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public LiveData<Boolean> getProgressVisible() {
    return isProgressVisible;
  }

  public LiveData<String> getSuggestionMessage() {
    return suggestionQuery;
  }

  @Override
  public void search(String text) {
    // Empty text opens the empty search with lastQuery; no query is built.
    if (text.isEmpty()) {
      searchGeometryUseCase.openEmptySearch(lastQuery);
    } else {
      // start is the user's location and userLocation is the map camera centre; each falls back to
      // a LatLngEntity with null coordinates.
      LatLngEntity start = userLocationHolder.getLocation() != null
              ? new LatLngEntity(
              userLocationHolder.getLocation().getLatitude(), userLocationHolder.getLocation().getLongitude())
              : new LatLngEntity(null, null);
      LatLngEntity userLocation =
              mapPositionHolder.getCameraPosition() != null
                      ? new LatLngEntity(
                      mapPositionHolder.getCameraPosition().getLatitude(),
                      mapPositionHolder.getCameraPosition().getLongitude())
                      : new LatLngEntity(null, null);
      // 16.5 is the zoom used when there is no camera position yet.
      double zoom =
              mapPositionHolder.getCameraPosition() != null ? mapPositionHolder.getCameraPosition().getZoom() : 16.5;
      IndoorDetailsEntity indoorDetailsEntity = appStateManager.getIndoorStore().getIndoorDetails();
      // The indoor level token is sent only when indoor details exist; otherwise it is null.
      String currentIndoorLevel = indoorDetailsEntity != null ? indoorDetailsEntity.getToken() : null;

      searchUseCase.search(
              new SearchQueryEntity(
                      text,
                      start,
                      userLocation,
                      zoom,
                      false,
                      lastQuery,
                      appStateManager.getAppStateStore().getSource(), currentIndoorLevel),
              disposables);
    }
  }

  @Override
  public void refreshLastQuery() {
    // Advances lastQuery to the next value from searchTextStore.
    lastQuery = searchTextStore.next();
  }

  @Override
  public void onSuggestionClicked(SearchSuggestion suggestion) {
    // Selecting stays true until a later state clears it (104, 105, or deactivation through
    // setSearchActive).
    isSelecting.setValue(true);

    // The suggestion is first matched by id against the store's searchables; only when none
    // matches does the mapper rebuild an entity from the suggestion.
    SearchableEntity selectedEntity = findSearchableById(suggestion.getId());
    if (selectedEntity == null) {
      selectedEntity = searchResultMapper.toSearchable(suggestion);
    }
    boolean isShortcut = selectedEntity instanceof BundleShortcutEntity;

    // A POI goes to both POI details and selection. A bundle shortcut skips selection. Any other
    // searchable goes to plain selection.
    if (selectedEntity instanceof SearchPoiEntity) {
      poiDetailsUseCase.selectPoi(
          (SearchPoiEntity) selectedEntity,
          appStateManager.getLocationStore().getLocation());
      searchableSelectUseCase.selectPoi(
          selectedEntity,
          appStateManager.getSearchStore().getResultSource(),
          appStateManager.getAppStateStore().getSource(),
          disposables);

    } else if (!isShortcut) {
      searchableSelectUseCase.select(
          selectedEntity,
          appStateManager.getSearchStore().getResultSource(),
          appStateManager.getAppStateStore().getSource(),
          disposables);
    }

    // A failure while reading the camera position is logged, and currentLocation stays null.
    LatLngEntity currentLocation = null;
    try {
      if (appStateManager.getMapPositionStore().getCameraPosition() != null)
        currentLocation =
            new LatLngEntity(
                appStateManager
                    .getMapPositionStore()
                    .getCameraPosition()
                    .getLatitude(),
                appStateManager
                    .getMapPositionStore()
                    .getCameraPosition()
                    .getLongitude());
    } catch (Exception ex) {
      Crashlytics.logException(ex);
    }

    // Shortcuts open the bundle with user and camera locations; every other selection starts a
    // recommendation run for the store's current query.
    if (isShortcut) {
      poiDetailsUseCase.selectBundle(
          (BundleShortcutEntity) selectedEntity, appStateManager.getLocationStore().getLocation(), currentLocation);
    } else {
      searchRecommendUseCase.execute(
          appStateManager.getSearchStore().getQuery(), disposables);
    }
  }

  /**
   * Returns the first searchable whose id equals the given id, comparing null safely, so a null id
   * matches a searchable with a null id. Returns null when nothing matches.
   */
  private SearchableEntity findSearchableById(String searchableId) {
    if (!appStateManager.getSearchStore().getSearchables().isEmpty()) {
      for (SearchableEntity searchable :
          appStateManager.getSearchStore().getSearchables()) {
        if (searchableId == null ? searchable.getId() == null : searchableId.equals(searchable.getId())) return searchable;
      }
    }
    return null;
  }

  @Override
  public void onFocusChanged(boolean autoDelayed, String text) {
    // A delayed focus on an inactive search activates it and searches the text. The refresh below
    // runs afterwards, so that search still sends the previous lastQuery.
    if (autoDelayed && !isSearchActive.getValue()) {
      isSearchActive.setValue(true);
      search(text);
    }
    if (autoDelayed) {
      lastQuery = searchTextStore.next();
    }
  }

  @Override
  public boolean onBackPressed() {
    // In the idle state 100, back first deactivates an active search and clears its text, and
    // reports the press as handled. When search is already inactive it returns false, so the
    // caller handles back. In any other state the back use case runs and the press is handled.
    if (appStateManager.getSearchStore().getState() == 100) {
      if (isSearchActive.getValue()) {
        isSearchActive.setValue(false);
        setQueryText("");
        return true;
      } else return false;
    } else {
      backUseCase.back();
      return true;
    }
  }

  public void setQueryText(String queryText) {
    searchQueryText.setValue(queryText);
  }

  @Override
  public void selectFeature(int index) {
    // Cancels the delayed first-geometry post from showFeatures so it cannot override this choice.
    mainHandler.removeCallbacksAndMessages(null);
    // index must be within featureCollection's features, and featureCollection must be non-null
    // (state 104 content).
    selectedGeometry.setValue(featureCollection.features().get(index).geometry());
  }

  @Override
  public void onFeatureClicked(Feature feature) {
    if (feature != null) {
      // Finds the clicked feature by id with a linear scan. On the first match the list index is
      // updated and that feature is selected; with no match nothing changes.
      String id = feature.id();
      List<Feature> features = featureCollection.features();
      for (int i = 0; i < features.size(); i++) {
        if (features.get(i).id().equals(feature.id())) {
          selectedIndex.setValue(i);
          selectFeature(i);
          break;
        }
      }
    }
  }

  @Override
  public void onQuerySelected(String query) {
    // The query text is shown before the search starts, so the field reflects the chosen query.
    setQueryText(query);
    search(query);
  }

  @Override
  public void onPoiItemClicked(PoiSearchItem poiSearchItem) {
    // Despite its name, userLocation holds the POI's point. A geometry that is not a Point throws
    // a ClassCastException here, which is logged, and no details are loaded.
    LatLng userLocation;
    try {
      userLocation =
          new LatLng(
              ((Point) poiSearchItem.getGeometry()).latitude(),
              ((Point) poiSearchItem.getGeometry()).longitude());
    } catch (Exception e) {
      Crashlytics.logException(e);
      return;
    }

    // The details query carries the POI id, its formatted location, title and the user location,
    // and the request is tied to the shared disposables.
    poiDetailsUseCase.loadDetails(new PoiDetailsQueryEntity(poiSearchItem.getId(),
            poiLocationFormatter.fromLatLng(userLocation),
            poiSearchItem.getTitle(),
            appStateManager.getLocationStore().getLocation()),
        disposables);
    // POI details opened from a result item are logged with the source "searchBundle".
    analyticsTracker.logPoiDetailsSource("searchBundle");
  }
}
