/*
 * Exercises StopsViewModel against a real NavigationStateReducer and StopListStore that share one
 * ActionDispatcher. The routing store is first told which bundle is open and which route is
 * selected. Loading stops must then ask the TransitRepository for that bundle along the route's
 * geometry. Stops that the routing store receives later must reach the view model's LiveData.
 */
package app.stops2

import android.os.Handler
import android.os.Looper
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.MapEventHandler
import app.data.repository.TransitRepository
import app.geo.StringResolver
import app.pool.Pair2
import app.reports.AppLogger
import app.res.AppComponent
import app.stops.StopListStore
import app.store.NavigationStateReducer
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.stop.StopEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class StopsViewModelTest {

    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Test
    fun opensTheChosenBundleAlongTheRouteAndListsTheStopsTheRoutingStoreReceives() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.instance(), Handler(Looper.getMainLooper()))
        val routingStore = NavigationStateReducer(dispatcher, fake(), fake())
        // Routes the view model's register and unregister calls to the dispatcher's listener list,
        // so the change events that stores emit reach it.
        val flux = fake<AppComponent> { name, args ->
            if (name == "register") dispatcher.addListener(args!![0] as MapEventHandler)
            if (name == "unregister") dispatcher.removeListener(args!![0] as MapEventHandler)
            null
        }
        val requested = mutableListOf<Any?>()
        // Records the arguments of every getNearbyStops call. Every call returns Single.never, so
        // the load never completes and stops arrive only through ACTION_STOPS_RECEIVED.
        val stopRepository = fake<TransitRepository> { name, args ->
            if (name == "getNearbyStops") requested.addAll(args!!)
            Single.never<List<StopEntity>>()
        }
        // formatString answers by joining its vararg array with commas, so a single argument comes
        // back unchanged: arrayOf("Fuel stations") gives "Fuel stations".
        val strings = fake<StringResolver> { name, args ->
            if (name == "formatString") (args!![1] as Array<*>).joinToString() else null
        }
        val viewModel = StopsViewModel(
            flux, StopListStore(stopRepository, fake(), fake(), ExceptionMapper(), fake(), dispatcher),
            strings, fake(), routingStore, fake(), fake()
        )
        val here = LatLngEntity(35.70, 51.40)

        // The sheet opens the fuel bundle's list while a route is selected.
        routingStore.execute(StoreAction("ACTION_OPEN_STOP_LIST", Pair2("fuel", "Fuel stations")))
        routingStore.execute(StoreAction("ACTION_SELECT_ROUTE", DirectionsRoute.fromJson(
            """{"distance":1000,"duration":480,"geometry":"_ibE_seK_seK_seK","legs":[]}""")))
        viewModel.loadStopsFromLocation(here, false)

        // The arguments arrive in this order: bundle key, route geometry, then the location passed
        // in.
        assertEquals(listOf<Any?>("fuel", "_ibE_seK_seK_seK", here), requested)
        assertEquals("Fuel stations", viewModel.snackbarMessageLiveData.value)

        val stop = StopEntity("s1", "Station", "Main street", "200 m", Point.fromLngLat(51.41, 35.71), emptyList(), "fuel")
        routingStore.execute(StoreAction("ACTION_STOPS_RECEIVED", listOf(stop)))
        assertEquals(listOf(stop), viewModel.stopsLiveData.value)
        // Detaches the view model so that events dispatched later through this dispatcher object
        // no longer reach it.
        dispatcher.removeListener(viewModel)
    }
}
