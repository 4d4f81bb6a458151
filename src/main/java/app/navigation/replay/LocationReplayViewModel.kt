/*
 * Lists the location logs bundled in assets and starts a navigation replay for one of them.
 * loadLocationLogs loads each file under location_log into LocationRecordParams and posts the list
 * to locationLogs. startSimulatedRoute builds a route request from the log's first and last points
 * and turns the log into a directions route. It then logs that route through navigationRouteActor
 * and opens NavigationActivity with the session id and log path.
 */
package app.navigation.replay

import R5.NavigationHistoryActor
import app.receivers.MapUrlConfig
import Y5.RoutingOriginDestinationActor
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mapbox.api.directions.v5.models.RouteOptions
import ir.weldazo.NavigationActivity
import s7.LocationRecordParams
import s7.LocationRecordsLoader
import app.store.AppConfigStore
import u6.AppNavigationStore
import io.reactivex.disposables.CompositeDisposable

class LocationReplayViewModel(
    private val appNavigationStore: AppNavigationStore,
    private val appConfigStore: AppConfigStore,
    private val navigationRouteActor: NavigationHistoryActor,
    private val routingOriginDestinationActor: RoutingOriginDestinationActor,
    private var servicesConfig: MapUrlConfig
) : ViewModel() {

    private val mutableLocationLogs = MutableLiveData<List<LocationRecordParams>>()
    val locationLogs: LiveData<List<LocationRecordParams>> = mutableLocationLogs
    private val locationLogLock = CompositeDisposable()

    fun loadLocationLogs(context: Context) {
        // postValue allows calls off the main thread; the files are read on the calling thread,
        // and a null asset listing posts an empty list.
        mutableLocationLogs.postValue(context.assets
            .list("location_log")
            ?.map {
                LocationRecordParams.load(
                    context,
                    "location_log/$it"
                )
            } ?: listOf())
    }

    fun startSimulatedRoute(locationRecordParams: LocationRecordParams, activity: Activity) {
        val record = LocationRecordsLoader.load(activity, locationRecordParams)
        // The record needs at least one point, because first() and last() throw on an empty list;
        // a one-point record uses that point twice.
        val wayPoints =
            listOf(record.points.first().toPoint(), record.points.last().toPoint())
        // Every request field is a fixed value except the base URL, which comes from
        // servicesConfig.
        val request = RouteOptions.builder()
            .requestUuid("simulated_route")
            .baseUrl(servicesConfig.directionUrl)
            .user("user")
            .profile("profile")
            .accessToken("")
            .geometries("mocked_geometries")
            .voiceInstructions(true)
            .bannerInstructions(true)
            .coordinates(wayPoints)
            .build()
        val routeResponse = locationRecordParams.toDirectionsRoute(activity, request)
        navigationRouteActor.logSimulationRoute(routeResponse)
        val launcherIntent =
            Intent(activity, NavigationActivity::class.java)
        // NavigationActivity reads the replay's session id and log path from these extra keys.
        launcherIntent.putExtra(
            "INTENT_EXTRA_APP_SESSION_ID",
            appNavigationStore.appSessionId
        )
        launcherIntent.putExtra(
            "INTENT_EXTRA_LOCATION_LOG_TO_REPLAY",
            locationRecordParams.logPath
        )
        activity.startActivity(launcherIntent)
    }

}
