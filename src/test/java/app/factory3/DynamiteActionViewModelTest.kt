/*
 * Checks that starting navigation while online with GPS off reports a disabled location rather
 * than a missing connection. The view model is built from proxy fakes that answer by method name,
 * plus instances made without constructors for the parts the navigation path does not use. The
 * action result and two LiveData values are read after the looper idles.
 */
package app.factory3

import android.os.Looper
import app.store.DeviceStateProvider
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.GpsStateEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DynamiteActionViewModelTest {

    /**
     * A proxy for interface T that answers each call with answer(method name); with the default
     * answer, every call returns null.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    // The actors that the navigation action never reaches, made without their constructors.
    private inline fun <reified T> unused(): T {
        // allocateInstance creates an object of T without running any constructor, so all its
        // fields keep their default values and none of its dependencies are needed.
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    @Test
    fun navigationWhileOnlineWithGpsOffAsksForLocationNotConnection() {
        // Answers the three device-state queries by name; any other query returns null.
        val online = fake<DeviceStateProvider> {
            when (it) {
                "isInternetConnected" -> true
                "isGpsEnabled" -> false
                "getGpsState" -> GpsStateEntity(false, false)
                else -> null
            }
        }
        val viewModel = DynamiteActionViewModel(
            fake(), fake(), online, unused(), unused(), unused(), unused(), unused(), fake()
        )
        val point = RoutingPointEntity.GeoPoint(LatLngEntity(35.7, 51.4), "place")

        // Point.fromLngLat takes longitude first, so this is the same spot as the routing point at
        // lat 35.7, lng 51.4.
        val handled = viewModel.handleAction(
            DynamiteNavigationActionItem(DynamiteNavigationActionEntity(Point.fromLngLat(51.4, 35.7)), point),
            "test"
        )
        // Lets values posted to the main thread arrive before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The action is not handled; instead locationDisabled is set and noConnection stays unset.
        assertFalse(handled)
        assertEquals(null, viewModel.noConnection.value)
        assertEquals(true, viewModel.locationDisabled.value)
    }
}
