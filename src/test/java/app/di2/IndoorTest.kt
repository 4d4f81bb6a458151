package app.di2

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.RaahApp
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.FreshApp
import start.MainScreen

// E14: zoomed in past 15 over the Milad Tower (places.json p1003), the indoor presenter loads the box's buildings from
// the server (indoor.json) and shows the one under the point on its default floor; in this package to read the
// component's indoor state.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class IndoorTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun buildingUnderTheCameraShowsItsLevelsFromTheServer() {
        MainScreen.start()
        val component = (RuntimeEnvironment.getApplication() as RaahApp).appComponent as DaggerAppComponent
        val indoor = component.appComponentProvider.get().indoorStore
        val box = BoundingBox.fromLngLats(51.370, 35.740, 51.380, 35.750)
        component.indoorPresenter().onCameraChanged(box, 17.0, Point.fromLngLat(51.3753, 35.7448), null, CompositeDisposable())

        assertTrue("indoor details", MainScreen.idleUntil { indoor.indoorDetails != null })
        assertEquals("Milad Tower", indoor.indoorDetails!!.name)
        assertEquals(listOf("B1", "G", "1", "2"), indoor.indoorDetails!!.floorNames)
        assertEquals(1, indoor.selectedFloor)
        assertEquals(box, indoor.indoorCollection!!.boundingBox)
    }
}
