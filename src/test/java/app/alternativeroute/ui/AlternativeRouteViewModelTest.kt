/*
 * Builds AlternativeRouteViewModel with the real store, action creator and route helper on a
 * private dispatcher, and fakes every other dependency with dynamic proxies. Three routes are
 * parsed from JSON: the routing source reports one as the route being driven, and the repository
 * returns the other two as alternatives. The test then checks the listing flags, selecting a route
 * on the map, and that tapping a route stores it for replacement and finishes.
 */
package app.alternativeroute.ui

import android.location.Location
import android.os.Handler
import android.os.Looper
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.MapEventHandler
import app.history4.AlternativeRoutesStore
import app.location3.TempStateActions
import app.navigation2.AlternativeRoutesActionCreator
import app.navigation2.NavigationRouteHelper
import app.reports.AppLogger
import app.state2.NavigationProgressStoreState
import com.mapbox.api.directions.v5.models.DirectionsResponse
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.RouteResultEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class AlternativeRouteViewModelTest {

    /**
     * Implements interface T with a proxy that passes each call's method name and arguments to
     * answer, which returns null by default; a null answer for a method with a primitive return
     * type makes the proxy throw.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * Builds one route with a single leg and a single step, listing each given way id in way_ids;
     * for example, route(5, 6, 7) gets uuid "r5" and way ids 5, 6 and 7.
     */
    private fun route(vararg wayIds: Long) =
        """{"distance":2000,"duration":300,"uuid":"r${wayIds.first()}","legs":[{"steps":[{"distance":100,"duration":10,
           "weight":10,"maneuver":{"location":[51.4,35.7],"type":"turn"},
           "way_ids":[${wayIds.joinToString { """{"distanceAlongGeometry":0,"wayId":$it,"direction":1}""" }}]}]}]}"""

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun listsTheRoutesFoundWithTheDrivenOneMarkedAndStartsTheOneTapped() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val routes = DirectionsResponse.fromJson("""{"code":"Ok","routes":[${route(5, 6, 7)},${route(8, 9)},${route(7, 8, 9)}]}""").routes()
        // Destructured in response order: other has ways 5, 6, 7; same has 8, 9; driven has 7, 8,
        // 9.
        val (other, same, driven) = routes
        // A dispatcher of its own: the shared one may already hold the app's store under code 7500.
        val dispatcher = ActionDispatcher::class.java
            .getDeclaredConstructor(AppLogger::class.java, Handler::class.java)
            .apply { isAccessible = true }
            .newInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        // The store is registered on the private dispatcher, so actions from the action creator
        // reach it.
        val store = AlternativeRoutesStore(dispatcher).also(dispatcher::registerStore)
        // Only getDirectionsRoute is answered, with the driven route, so the view model treats
        // that route as current.
        val routing = fake<app.store.RoutingDataSource> { name, _ -> if (name == "getDirectionsRoute") driven else null }
        val location = Location("gps").apply { latitude = 35.7; longitude = 51.4 }
        val locations = fake<app.store.NavigationLocationSource> { name, _ -> if (name == "getLocation2") location else null }
        val config = fake<app.store.ConfigState>()
        // Every settings call returns restrictions with all three flags false.
        val settings = fake<app.data.repository.SettingsRepository> { _, _ ->
            Single.just(RestrictionSettingsEntity(false, false, false))
        }
        // Every repository call returns other and same as the alternative routes.
        val repository = fake<app.data.repository.RoutingRepository> { _, _ ->
            Single.just(RouteResultEntity(null, listOf(other, same), null, null, null, null, null, false))
        }
        val helper = NavigationRouteHelper(
            locations, routing, fake(), config, fake(), settings, repository, TempStateActions(dispatcher)
        )
        val actor = AlternativeRoutesActionCreator(dispatcher, ExceptionMapper(), routing, helper)
        // Route register and unregister calls go to the private dispatcher's listeners, and every
        // other call returns null.
        val flux = fake<app.res.AppComponent> { name, args ->
            if (name == "register") dispatcher.addListener(args!![0] as MapEventHandler)
            if (name == "unregister") dispatcher.removeListener(args!![0] as MapEventHandler)
            null
        }
        // The first fake answers every call with an empty string.
        val viewModel = AlternativeRouteViewModel(
            fake { _, _ -> "" }, flux, store, actor, locations, config, routing, fake(),
            fake<app.store.NavigationStateHolder2> { _, _ -> NavigationProgressStoreState() }
        )
        // Lets the actions posted during construction run before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        val listing = viewModel.state.value as AlternativeRouteViewState.ListingState
        assertEquals(listOf(other, same), listing.routeDetailsList.map { it.route })
        // The first alternative is preselected, and only same is flagged as matching the current
        // route.
        assertEquals(listOf(true, false), listing.routeDetailsList.map { it.selected })
        assertEquals(listOf(false, true), listing.routeDetailsList.map { it.isSameAsCurrentRoute })

        // openMap moves to the map state, and selecting index 1 makes same the selected route.
        viewModel.openMap()
        viewModel.selectItem(listing.routeDetailsList[1], 1)
        val map = viewModel.state.value as AlternativeRouteViewState.Map
        assertEquals(same, map.selectedRoute.route)

        // Tapping index 0 stores other as the replacement route.
        viewModel.onRouteItemClicked(map.routeDetailsList[0], 0)
        assertEquals(other, store.state.selectedRouteForReplacement)
        // FinishState is a singleton, so an identity check is enough.
        assertTrue(viewModel.state.value === AlternativeRouteViewState.FinishState)
    }
}
