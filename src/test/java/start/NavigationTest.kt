package start

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.poi.PoiDetailsFragment
import app.res.ResourceIds
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class NavigationTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun startLaunchesNavigation() {
        val app = RuntimeEnvironment.getApplication()
        val main = startAtEnghelabWith("p1001")
        main.findViewById<View>(ResourceIds.rowSecondButton).performClick()
        val list = all(main.window.decorView).first { it.id == ResourceIds.steps_list && it is RecyclerView } as RecyclerView
        assertTrue(MainScreen.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        while (shadowOf(app).nextStartedActivity != null) {}
        all(list).first { it.id == ResourceIds.btnStart }.performClick()
        MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertTrue(next?.component?.className == "ir.weldazo.NavigationActivity")
        val nav = org.robolectric.Robolectric.buildActivity(ir.weldazo.NavigationActivity::class.java, next).setup().get()
        MainScreen.idle()
        println("NAV: $nav fragments=${nav.supportFragmentManager.fragments}")
        println("SERVICES: ${shadowOf(app).peekNextStartedService()}")
    }

    private fun startAtEnghelabWith(place: String): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A phone with picture-in-picture (most since Android 10): the route preview starts navigation in a new task.
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = MainScreen.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/poi?id=$place"))) as FragmentActivity
        shadowOf(locationManager).simulateLocation(fix(35.7000, 51.4200))
        assertTrue(MainScreen.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            main.supportFragmentManager.fragments.any { it is PoiDetailsFragment }
        })
        return main
    }

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    private fun all(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
