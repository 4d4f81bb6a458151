/*
 * Turns stop-screen actions into store requests and turns store change events back into LiveData
 * for the fragment. It registers with flux when created and unregisters in onCleared. Events reach
 * it through handleEvent, which forwards only events whose first value is 200 to
 * handleStoreAction. That method reads the results from navigationRouteStore and publishes them.
 * Requests made through stopActionCreator share disposables, which are cleared in onCleared.
 */
package app.stops2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.pool.Pair2
import app.res.AppComponent
import app.res.StringResources
import app.stops.StopListStore
import app.store.IntPair
import app.store.RoutingDataSource
import app.store.StateHolder
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity
import ir.obredex.domain.entity.stop.StopEntity
import io.reactivex.disposables.CompositeDisposable

class StopsViewModel(
    private val flux: AppComponent,
    private val stopActionCreator: StopListStore,
    private val stringMapper: StringResolver,
    private val analyticsManager: NavigationRepositories,
    private val navigationRouteStore: RoutingDataSource,
    private val navigationConfigProvider: NavigationConfigSource,
    private val navigationParkingStore: StateHolder
) : ViewModel(), MapEventHandler {
    val stopsLiveData = MutableLiveData<List<StopEntity>>()
    val errorMessageLiveData = MutableLiveData<String>()
    val offRouteMessageLiveData = MutableLiveData<String>()
    val walkDurationLiveData = MutableLiveData<Pair2<String?, Double?>>()
    private val walkDetailMutableLiveData = MutableLiveData<NavigationStopWalkDetailEntity>()
    val walkDetailLiveData: LiveData<NavigationStopWalkDetailEntity> = walkDetailMutableLiveData
    /**
     * Backed by SingleLiveEvent rather than a plain MutableLiveData like the other streams.
     */
    val selectedStopLiveData: MutableLiveData<StopEntity> = SingleLiveEvent<StopEntity>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val closeRequestLiveData = MutableLiveData<Boolean>()
    val snackbarMessageLiveData = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    init {
        flux.register(this)
    }

    override fun onCleared() {
        flux.unregister(this)
        disposables.clear()
        super.onCleared()
    }

    /**
     * Checks run in order. A null location reports noLocationError. Active navigation reports
     * navigationActiveError. Only when both pass is analytics called and the stop selected.
     */
    fun addStop(
        clickedStop: StopEntity,
        originLocation: LatLngEntity?,
        isNavigationActive: Boolean
    ) {
        originLocation ?: run {
            errorMessageLiveData.value =
                stringMapper.getString(StringResources.noLocationError)
            return
        }

        if (isNavigationActive) {
            errorMessageLiveData.value =
                stringMapper.getString(StringResources.navigationActiveError)
            return
        }

        // A stop with no poi tokens is reported to analytics with null.
        analyticsManager.onStopAdded(clickedStop.poiTokens.firstOrNull())
        selectedStopLiveData.value = clickedStop
    }

    fun navigateToStop(
        stopEntity: StopEntity,
        currentLocation: LatLngEntity
    ) {
        // If the routing data, its destination point or that point's location is missing, the
        // method returns and nothing is requested.
        val routingData = navigationRouteStore.routingData ?: return
        val destinationPoint = routingData.destinationPoint ?: return
        val destinationLocation = destinationPoint.latLngEntity ?: return
        val stopLocation =
            LatLngEntity(stopEntity.geometry.latitude(), stopEntity.geometry.longitude())
        val isParkingStop = stopEntity.isParking(navigationConfigProvider)
        // Parking stops load walk details from the stop to the destination; other stops load
        // navigation details that also use the current location.
        if (isParkingStop)
            stopActionCreator.loadStopWalkDetails(
                stopEntity.id,
                stopLocation,
                destinationLocation,
                disposables
            )
        else
            stopActionCreator.loadStopListNavigationDetails(
                stopEntity.id,
                stopLocation,
                destinationLocation,
                currentLocation,
                disposables
            )
    }

    fun loadStopsFromLocation(currentLocation: LatLngEntity, isFromParkingBanner: Boolean) {
        // From the parking banner, the title becomes the parking label and the list comes straight
        // from the parking store state, with no store request.
        if (isFromParkingBanner) {
            snackbarMessageLiveData.value =
                stringMapper.getString(StringResources.parkingLabel)
            stopsLiveData.value = navigationParkingStore.state?.parkingEntities
            return
        }
        // first!! requires an origin name; a route with no geometry returns before the title is
        // set.
        val slug = navigationRouteStore.originDestinationNames.first!!
        val stopGeometry = navigationRouteStore.directionsRoute.geometry() ?: return
        stopActionCreator.loadBundleStops(slug, stopGeometry, currentLocation)
        // Title is the parking label for a parking slug, otherwise the address format filled with
        // the second name.
        snackbarMessageLiveData.value = if (StopEntity.isParkingSlug(slug, navigationConfigProvider))
            stringMapper.getString(StringResources.parkingLabel)
        else
            stringMapper.formatString(
                StringResources.addressFormat,
                navigationRouteStore.originDestinationNames.second
            )
    }

    /**
     * Effects by code: 21 shows loading; 22 ends loading and requests close; 2 ends loading and
     * posts routeError as an off-route message; 16 posts taxiError, which closes the screen; 15
     * publishes stops; 32 and 42 publish walk details; any other code is ignored.
     */
    fun handleStoreAction(storeAction: Int) {
        when (storeAction) {
            21 -> {
                loadingLiveData.value = true
            }
            22 -> {
                loadingLiveData.value = false
                closeRequestLiveData.value = true
            }
            2 -> {
                loadingLiveData.value = false
                offRouteMessageLiveData.value =
                    stringMapper.errorMessage(navigationRouteStore.routeError)
            }
            16 -> {
                errorMessageLiveData.value =
                    stringMapper.errorMessage(navigationRouteStore.taxiError)
            }
            15 -> {
                // Stops are published even when empty; a null or empty list then also posts
                // noStopsError.
                stopsLiveData.value = navigationRouteStore.stops
                val stopCount = navigationRouteStore.stops?.size ?: 0
                if (stopCount == 0) {
                    errorMessageLiveData.value =
                        stringMapper.getString(StringResources.noStopsError)
                    return
                }
            }
            32 -> {
                navigationRouteStore.destinationDetail?.let {
                    // Pairs destinationDetail's poiId, which must be non-null, with its duration.
                    walkDurationLiveData.value =
                        Pair2(navigationRouteStore.destinationDetail?.poiId!!, it.duration)
                }
            }
            42 -> {
                navigationRouteStore.stopWalkDetail?.let {
                    walkDetailMutableLiveData.value = it
                }
            }
        }
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only the first value 200 is handled; all other events are ignored.
        when (storeChangeEvent.first) {
            200 -> {
                handleStoreAction(storeChangeEvent.second)
                return
            }
        }
    }
}
