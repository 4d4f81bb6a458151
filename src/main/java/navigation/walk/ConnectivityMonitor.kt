package navigation.walk

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation2.NavigationStateActions
import app.pool.Pair2
import app.store.RoutingDataSource
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.pt.PtRouteEntity

/**
 * The walking-route preview: the walk route the store holds, shown on the map with its
 * destination and in the walk sheet.
 */
class ConnectivityMonitor(
    private val routeStore: RoutingDataSource,
    private val navigationStateActions: NavigationStateActions
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val route = MutableLiveData<PtRouteEntity>()
    val title = MutableLiveData<String>()
    private val ptRoute = MutableLiveData<Pair2<PtRouteEntity, LatLngEntity>>()
    private val followMode = MutableLiveData<Boolean>()

    fun getPtRoute(): LiveData<Pair2<PtRouteEntity, LatLngEntity>> = ptRoute

    fun getFollowMode(): LiveData<Boolean> = followMode

    /**
     * The route is read now and shown after msgDelay ms. Without a route the store's walking
     * error, if any, is shown as the title.
     */
    fun scheduleRoute(msgDelay: Int) {
        val walkRoute = routeStore.getWalkingRouteResult()?.walkRoute
        val destination = routeStore.getDestination()?.latLngEntity
        val error = routeStore.getWalkingRouteError()
        Handler(Looper.getMainLooper()).postDelayed({
            loading.value = false
            if (walkRoute != null) {
                route.value = walkRoute
                if (destination != null) ptRoute.value = Pair2(walkRoute, destination)
            } else if (error?.message != null) {
                title.value = error.message
            }
        }, msgDelay.toLong())
    }

    fun start() {
        navigationStateActions.navigateWalking()
    }
}
