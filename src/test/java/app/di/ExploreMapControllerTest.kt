/*
 * Checks that the explore map controller draws a listing whose geometry is a single point, and
 * that framing the camera on it does not throw. A real map view is built inside a Robolectric
 * activity, given an empty style and polled until the style loads. The view model is fed through
 * stubs that answer only the calls this path needs. After half a second of looper time, the
 * listing's line layer must be on the style.
 */
package app.di

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.history4.AppStateItem
import app.history4.AppStateSource
import app.res.AppComponent
import app.state2.ExploreListingsStoreState
import app.store.ReviewStateProvider
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.store.appnavigation.AppState
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExploreMapControllerTest {

    /**
     * Builds a dynamic proxy for interface T that answers every call with answer(method name) and
     * ignores the arguments.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Test
    fun aListingAtASinglePointIsDrawnAndItsFramingDoesNotCrash() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val map = MapView(activity).map
        map.setStyle("{}")
        // Style loading finishes asynchronously, so this waits up to 200 rounds of 10 ms, idling
        // the main looper each time, and stops polling once the style exists.
        repeat(200) { if (map.style == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        // The geometry is one point, so any bounds built from it have no extent.
        val listing =
            ExploreListingsEntity("r1", "Cafes", null, emptyList(), Point.fromLngLat(51.37, 35.71), null, null)
        val listings = object : ReviewStateProvider {
            override val pendingState = ExploreListingsStoreState(listing)
        }
        val screens = stub<AppStateSource> {
            // Only getCurrentStateItem gets an answer, the screen this controller draws for; every
            // other call returns null.
            if (it == "getCurrentStateItem") AppStateItem.createState(AppState.ExploreRegionCityListings) else null
        }
        // Every AppComponent call returns null.
        val viewModel =
            ExploreListingsMapViewModel(activity.application, stub<AppComponent> { null }, listings, screens)

        ExploreMapController(activity, map, viewModel)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertNotNull(map.style!!.getLayer("balad-client-region-listing-line-layer"))
    }
}
