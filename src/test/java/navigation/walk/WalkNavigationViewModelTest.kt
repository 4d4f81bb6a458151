/*
 * Runs WalkNavigationViewModel with real guidance, progress-tracking and location objects, while
 * the interfaces it takes are proxies that answer null or small objects that return fixed values.
 * The first test serves a progress through the route-state source and reads the remaining distance
 * and duration. The second drives the navigation state through a start and three overview toggles.
 * Robolectric supplies the main looper and the application that the dispatcher and the location
 * engine are built on.
 */
package navigation.walk

import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import app.location.LocationEngineManager
import app.obrinix.PtGuidanceActor
import app.obrinix.RouteProgressTracker
import app.reports.AppLogger
import app.res.AppComponent
import app.store.IntPair
import app.store.PtRouteStateSource
import app.store.RoutingDataSource
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.pt.PtInstructionEntity
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import ir.obredex.domain.entity.pt.obrinix.PtDirectionsRoute
import ir.obredex.domain.entity.pt.obrinix.PtRouteLeg
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WalkNavigationViewModelTest {

    /**
     * Implements interface T with a proxy whose every method returns null; a method returning a
     * primitive would throw when called, so only methods returning objects may be reached.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun showsWhatIsLeftOfTheWholeRouteOnEachProgressChange() {
        // Going by the figures asserted below, each leg gives type, distance in metres and
        // duration in seconds: a 400 m walk of 300 s and a 600 m ride of 600 s.
        val route = PtDirectionsRoute(
            listOf(
                PtRouteLeg(PtStepType.WALK, 400.0, 300.0, null, null),
                PtRouteLeg(PtStepType.BUS, 600.0, 600.0, null, null)
            ),
            null,
            900.0
        )
        // 100 m left of the 400 m walk, then the 600 m ride.
        val progress = PtRouteProgress(route, 0, 0, 100.0, 100.0, 300.0, null, null, PtStepType.WALK)
        val ptStore = object : PtRouteStateSource {
            override fun getIsGuidanceActive() = true
            // The event below carries no progress, so this getter is where the view model must
            // find it.
            override fun getRouteProgress() = progress
            override fun getPtRoute() = null
        }
        val viewModel = WalkNavigationViewModel(
            fake<RoutingDataSource>(),
            PtGuidanceActor(ActionDispatcher.getInstance(AppLogger.instance(), Handler(Looper.getMainLooper()))),
            ptStore,
            RouteProgressTracker(fake<NavigationRepositories>()),
            LocationEngineManager(RuntimeEnvironment.getApplication()),
            fake<AppComponent>()
        )

        viewModel.handleEvent(IntPair(0, 1))

        // 700 is the walk's 100 m plus the 600 m ride; the walk's time is 100/400 of 300 s, or 75
        // s, and 675 s is 11.25 minutes, kept as 11.
        assertEquals(700, viewModel.getRemainingDistance().value)
        // 75 s of the walk plus the 600 s ride, in whole minutes.
        assertEquals(11, viewModel.getRemainingDuration().value)
    }

    // Overview, back to the route, then overview again.
    @Test
    fun overviewOpensAgainAfterGoingBackToTheRoute() {
        val route = PtDirectionsRoute(listOf(PtRouteLeg(PtStepType.WALK, 400.0, 300.0, null, null)), null, 300.0)
        val result = WalkingRouteResultEntity(PtRouteEntity(PtInstructionEntity(steps = emptyList(), eta = "", etaMinute = 5,
            walkingDistance = 400), FeatureCollection.fromFeatures(emptyList()), route, null))
        // Only getWalkingRouteResult is answered, with the one-leg result, so startNavigation has
        // a route to start on; every other call gets null.
        val routes = Proxy.newProxyInstance(RoutingDataSource::class.java.classLoader, arrayOf(RoutingDataSource::class.java)) { _, m, _ ->
            if (m.name == "getWalkingRouteResult") result else null } as RoutingDataSource
        val viewModel = WalkNavigationViewModel(
            routes,
            PtGuidanceActor(ActionDispatcher.getInstance(AppLogger.instance(), Handler(Looper.getMainLooper()))),
            fake<PtRouteStateSource>(),
            RouteProgressTracker(fake<NavigationRepositories>()),
            LocationEngineManager(RuntimeEnvironment.getApplication()),
            fake<AppComponent>()
        )

        viewModel.startNavigation()
        viewModel.toggleOverview()
        viewModel.toggleOverview()
        viewModel.toggleOverview()

        assertEquals(WalkNavigationViewModel.WalkState.WalkOverview, viewModel.getNavigationState().value)
    }
}
