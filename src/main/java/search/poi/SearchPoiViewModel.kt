/*
 * Debounces typed search text into POI search requests, each built from the current location,
 * camera position and visible bounds, and turns search store events into LiveData for the UI.
 * submitQuery pushes text into a subject and first starts the debounced subscription if none is
 * live. After 300 ms without new text, the main-thread observer sets the loading flag and
 * dispatches the search. Results and errors arrive through handleEvent while the view model is
 * registered with the component, from init until onCleared, which also disposes pending requests
 * and the debounce subscription.
 */
package search.poi

import app.search.state.SearchActionCreator
import app.history2.BaseViewModel
import app.res.AppComponent
import app.data.repository.MapEventHandler
import app.store.CameraState
import app.store.NavigationLocationSource
import app.store.SearchPoiStateProvider
import app.store.IntPair
import app.geo.StringResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SearchQueryEntity
import java.util.concurrent.TimeUnit
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.BehaviorSubject
import search.items.SearchPoiItem
import search.items.toSearchItems
import app.livedata.SingleLiveEvent
import logging.Logger2

class SearchPoiViewModel(
    stringMapper: StringResolver,
    private val flux: AppComponent,
    private val searchPoiStore: SearchPoiStateProvider,
    private val searchPoiActor: SearchActionCreator,
    private val locationStore: NavigationLocationSource,
    private val cameraStore: CameraState
) : BaseViewModel(stringMapper), MapEventHandler {

    /**
     * Carries the error message text, posted 600 ms after a search error event.
     */
    private val delayedQuery = SingleLiveEvent<String>()
    private val isLoading = MutableLiveData<Boolean>()
    private val searchResults = MutableLiveData<List<SearchPoiItem>>()
    private val queryInput = BehaviorSubject.create<String>()
    /**
     * Passed into every searchPois call so the requests it starts are disposed together in
     * onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * Stays null until the first submitQuery. That call uses it to keep a single debounce
     * subscription alive.
     */
    private var debounceDisposable: Disposable? = null

    init {
        flux.register(this)
    }

    /**
     * Without a camera position the zoom falls back to 16.5. Null bounds leave both corner points
     * null.
     */
    private fun buildSearchQuery(text: String): SearchQueryEntity {
        val bounds: LatLngBounds? = cameraStore.bounds
        return SearchQueryEntity(
            text,
            locationStore.location?.let { LatLngEntity(it.latitude, it.longitude) },
            cameraStore.cameraPosition?.let { LatLngEntity(it.latitude, it.longitude) },
            cameraStore.cameraPosition?.zoom ?: 16.5,
            false,
            searchPoiStore.getQuery(),
            null,
            bounds?.let { LatLngEntity(it.southWest.latitude, it.southWest.longitude) },
            bounds?.let { LatLngEntity(it.northEast.latitude, it.northEast.longitude) },
            false,
            "poi",
            "android_city_qa"
        )
    }

    private fun subscribeToQueries() {
        // Example: typing "ca" and then "caf" within 300 ms emits only "caf", once 300 ms pass
        // with no further text.
        debounceDisposable = queryInput.debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : DisposableObserver<String>() {
                    override fun onNext(s: String) {
                        // Empty text clears the loading flag, but a search is still dispatched for
                        // it.
                        isLoading.value = s.isNotEmpty()
                        searchPoiActor.searchPois(buildSearchQuery(s), disposables)
                    }

                    override fun onComplete() {}

                    override fun onError(ex: Throwable) {
                        Logger2.e(ex)
                    }
                }
            )
    }

    private fun handleSearchEvent(eventType: Int) {
        when (eventType) {
            STORE_SEARCH_RESULT_CHANGE -> {
                isLoading.value = false
                searchResults.value = toSearchItems(searchPoiStore.getResults())
            }
            STORE_SEARCH_ERROR -> {
                isLoading.value = false
                // The error is resolved to display text before it is posted.
                delayedQuery.postValueDelayed(stringMapper.errorMessage(searchPoiStore.getError()), 600)
            }
        }
    }

    public override fun onCleared() {
        flux.unregister(this)
        disposables.dispose()
        // Disposes the debounce subscription only while it is still live.
        if (debounceDisposable?.isDisposed == false) {
            debounceDisposable?.dispose()
        }
        super.onCleared()
    }

    /**
     * Observers are not notified again when the same value is set twice in a row.
     */
    fun getIsLoading(): LiveData<Boolean> = isLoading.distinctUntilChanged()

    fun getSearchResultsLiveData(): LiveData<List<SearchPoiItem>> = searchResults.distinctUntilChanged()

    fun getDelayedQuery(): LiveData<String> = delayedQuery

    fun onItemSelected(searchItem: SearchPoiItem, query: String) {
        searchPoiActor.selectPoi(searchItem.searchPoiEntity)
        // The non-null assertion throws if the selected item has no id.
        searchPoiActor.searchGeometry(searchItem.id!!, searchPoiStore.getQuery(), query)
    }

    fun submitQuery(text: String) {
        // A new subscription is made when none exists or the old one was disposed; otherwise the
        // live one is reused.
        debounceDisposable?.let {
            if (it.isDisposed) {
                subscribeToQueries()
            }
        }?: run {
            subscribeToQueries()
        }
        queryInput.onNext(text)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Events from any store id other than SEARCH_POI_STORE_ID are ignored.
        when (storeChangeEvent.first) {
            SEARCH_POI_STORE_ID -> handleSearchEvent(storeChangeEvent.second)
        }
    }

    companion object {
        private const val SEARCH_POI_STORE_ID = 7000
        private const val STORE_SEARCH_RESULT_CHANGE = 1
        private const val STORE_SEARCH_ERROR = 2
    }
}
