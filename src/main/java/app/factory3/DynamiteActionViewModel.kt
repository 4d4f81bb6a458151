/*
 * Carries out a tapped action item and reports the outcome. handleAction dispatches on the item's
 * type to a private handler that returns whether the action was handled, then logs the entity,
 * that result and the caller's source, contributor and poiId to analytics. Handlers either call a
 * collaborator directly (route confirmation, deep links, screen navigation) or post to a LiveData
 * event the view observes to start a call, share, open a URL or show a no-connection or
 * location-disabled prompt. Route confirmation and deep links receive the shared disposables,
 * which onCleared disposes.
 */
package app.factory3

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.AnalyticsTracker
import app.deeplink.DeepLinkHandler
import app.deeplink4.DeepLinkParser
import app.di.destination.AppScreenNavigator
import app.navigation2.RoutePresenter
import app.mapper.LatLngEntityMapper
import app.store.ConfigState
import app.store.DeviceStateProvider
import app.store.NavigationLocationSource
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.appnavigation.AppScreenDestination
import app.livedata.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

class DynamiteActionViewModel(
        private val locationStore: NavigationLocationSource,
        private val appConfigStore: ConfigState,
        private val connectivityStateStore: DeviceStateProvider,
        private val latLngEntityMapper: LatLngEntityMapper,
        private val confirmDestinationActor: RoutePresenter,
        private val deepLinkActor: DeepLinkHandler,
        private val deepLinkParser: DeepLinkParser,
        private val openAppScreenActor: AppScreenNavigator,
        private val mapAndroidAnalyticsManager: AnalyticsTracker
) : ViewModel() {

    /**
     * Created on first use and handed to the route and deep-link actors so their work can end with
     * this ViewModel.
     */
    val disposables by lazy { CompositeDisposable() }

    /**
     * The destination a navigation action could not start, posted together with either
     * noConnection or locationDisabled.
     */
    private val _routingPoint = SingleLiveEvent<RoutingPointEntity>()
    val routingPoint: LiveData<RoutingPointEntity> = _routingPoint

    private val _noConnection = SingleLiveEvent<Boolean>()
    val noConnection: LiveData<Boolean> = _noConnection

    private val _locationDisabled = SingleLiveEvent<Boolean>()
    val locationDisabled: LiveData<Boolean> = _locationDisabled

    private val _openUrl = SingleLiveEvent<String>()
    val openUrl: LiveData<String> = _openUrl

    /**
     * First is the token, second the phone number, the order postCall builds it in.
     */
    private val _callData = SingleLiveEvent<Pair<String /*token*/, String /*phone number*/>>()
    val callData: LiveData<Pair<String, String>> = _callData

    private val _shareData = SingleLiveEvent<Pair<String /*title*/, String /*content*/>>()
    val shareData: LiveData<Pair<String, String>> = _shareData

    /**
     * Unsupported items return false but are still logged like every other action; with no else
     * branch, a new DynamiteActionItem subtype needs a branch here.
     */
    fun handleAction(actionItem: DynamiteActionItem, source: String, contributor: String? = null, poiId: String? = null): Boolean {
        val result = when (actionItem) {
            is DynamiteNavigationActionItem ->
                handleNavigation(actionItem.routingPointEntity)
            is DynamiteCallActionItem ->
                postCall(actionItem.phone, actionItem.token)
            is NavigateAction ->
                handleProductMenu(actionItem)
            is DynamiteDeepLinkActionItem ->
                handleDeepLink(actionItem.deepLink)
            is DynamiteShareActionItem ->
                postShare(actionItem.title2, actionItem.contentToShare2)
            is DynamiteOpenUrlActionItem ->
                handleOpenUrl(actionItem.url)
            is DynamiteOpenPageActionItem ->
                handleOpenPage(actionItem)
            is DynamiteUnsupportedActionItem ->
                false
        }
        mapAndroidAnalyticsManager.logDynamiteAction(actionItem.entity, result, source, contributor, poiId)
        return result
    }

    /**
     * Online without a fresh location, this either posts locationDisabled or confirms a route with
     * no origin and a 90 degree angle; online with a fresh location it confirms a route from the
     * last known point.
     */
    private fun handleNavigation(routingPoint: RoutingPointEntity): Boolean {
        // When isInternetConnected is false, the destination is emitted together with noConnection,
        // and the action counts as not handled.
        if (connectivityStateStore.isInternetConnected()) {

            val locationProvider = locationStore.freshLocation
            if (locationProvider == null) {
                // A null GPS state counts as disabled, since the comparison is against true.
                if (connectivityStateStore.getGpsState()?.isLocationEnabled() != true) {
                    _routingPoint.postValue(routingPoint)
                    _locationDisabled.postValue(true)
                    return false
                } else {
                    val routingData = RoutingDataEntity.withVoiceConfig(
                            originPoint = null,
                            destinationPoint = routingPoint,
                            tolerance = null,
                            angle = 90.0,
                            voiceConfig = appConfigStore.voiceConfig,
                            latestLocations = locationStore.latestPointsWithBearing
                    )
                    confirmDestinationActor.confirmRoute(routingData, disposables)
                    return true
                }
            } else {
                // Heading is only used above this speed: at 3 m/s tolerance is null, at 8 m/s with
                // a bearing it is that bearing in degrees.
                val speedThreshold = 5.0f // meter/second
                // bearingAccuracyDegrees exists only from API 26 (O), so older devices or fixes
                // without it give null and angle falls back to 90.0.
                val bearing: Double? = (if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) && locationProvider.hasBearingAccuracy()) locationProvider.bearingAccuracyDegrees else null)?.toDouble()
                val lastLatLng = locationStore.location
                // The origin can still be null when the store has no last location.
                val routingPointEntity = lastLatLng?.toRoutingPointEntity()
                val routingData = RoutingDataEntity.withVoiceConfig(
                        originPoint = routingPointEntity,
                        destinationPoint = routingPoint,
                        tolerance = if (locationProvider.hasBearing() && locationProvider.speed > speedThreshold) locationProvider.bearing.toDouble() else null,
                        angle = bearing ?: 90.0,
                        voiceConfig = appConfigStore.voiceConfig,
                        latestLocations = locationStore.latestPointsWithBearing
                )
                confirmDestinationActor.confirmRoute(routingData, disposables)
                return true
            }
        } else {
            _routingPoint.postValue(routingPoint)
            _noConnection.postValue(true)
            return false
        }
    }

    /**
     * An empty phone posts nothing and returns false; the token is not checked.
     */
    private fun postCall(phone: String, token: String): Boolean {
        if (phone.isNotEmpty()) {
            _callData.postValue(token to phone)
            return true
        } else
            return false
    }

    private fun postShare(title: String, content: String): Boolean {
        _shareData.postValue(title to content)
        return true
    }

    private fun handleOpenUrl(url: String): Boolean {
        _openUrl.postValue(url)
        return true
    }

    /**
     * The string becomes an Intent's data so the parser for incoming intents can read it; the
     * result is true whatever the parser or handler do.
     */
    private fun handleDeepLink(deepLinkUrl: String): Boolean {
        val intent = Intent().also {
            it.data = Uri.parse(deepLinkUrl)
        }
        val deepLink = deepLinkParser.parse(intent, null)
        deepLinkActor.handleDeepLink(deepLink, disposables)
        return true
    }

    private fun handleOpenPage(action: DynamiteOpenPageActionItem): Boolean {
        openAppScreenActor.dispatch(action.destination)
        return true
    }

    private fun handleProductMenu(action: NavigateAction): Boolean {
        openAppScreenActor.dispatch(AppScreenDestination.PoiProductMenu(action.poiId2))
        return true
    }

    /**
     * Ends the work the actors attached to disposables.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
