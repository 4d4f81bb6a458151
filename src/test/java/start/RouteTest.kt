package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.poi.PoiDetailsFragment
import app.res.ResourceIds
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class RouteTest {

    @After
    fun stopServer() = LocalServer.stop()

    private fun startWith(link: Intent): FragmentActivity {
        MainScreen.forgetEarlierApp()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val server = MainScreen.pointAppAtLocalServer()
        val app = RuntimeEnvironment.getApplication()
        link.setClassName(app, "ir.obredex.presentation.splash.SplashActivity")
        val splash = Robolectric.buildActivity(
            Class.forName(link.component!!.className).asSubclass(Activity::class.java), link).setup().get()
        MainScreen.idle()
        MainScreen.pointUrlSettingsAt(splash, server)
        MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        val main = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        MainScreen.idle()
        return main as FragmentActivity
    }

    @Test
    fun routeToAPlace() {
        val ctx = RuntimeEnvironment.getApplication()
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = ctx.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = startWith(Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/poi?id=p1001")))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.7000; longitude = 51.4200; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        MainScreen.idleUntil { main.supportFragmentManager.fragments.any { it is PoiDetailsFragment } }
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<PoiDetailsFragment>().first().requireView()
        println("route: sheet " + MainScreen.views(sheet, TextView::class.java).map { it.text.toString() })
        val nav = main.findViewById<View>(ResourceIds.rowSecondButton)
        println("route: nav button " + nav + " shown=" + nav?.isShown + " enabled=" + nav?.isEnabled)
        nav.performClick()
        MainScreen.idleUntil { LocalServer.directionsRequests().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        println("route: requests " + LocalServer.directionsRequests())
        val list = main.findViewById<RecyclerView>(ResourceIds.steps_list)
        MainScreen.idleUntil { (list?.adapter?.itemCount ?: 0) > 0 }
        println("route: list " + list + " items=" + list?.adapter?.itemCount + " shown=" + list?.isShown)
        list?.let {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            it.layout(0, 0, 1080, it.measuredHeight)
            println("route: list texts " + MainScreen.views(it, TextView::class.java).map { t -> t.text.toString() })
        }
        val d = app.data.repository.ActionDispatcher::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        val stores = app.data.repository.ActionDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }.get(d) as Map<*, *>
        val rs = stores[200] as app.store.NavigationStateReducer
        println("route: store status=" + rs.getRouteStatus() + " result=" + rs.getRouteResult()?.routes?.size + " error=" + rs.getRouteError())
        println("route: fragments " + main.supportFragmentManager.fragments)
        println("route: texts " + MainScreen.views(main.window.decorView, TextView::class.java).filter { it.isShown }.map { it.text.toString() })
    }
}
