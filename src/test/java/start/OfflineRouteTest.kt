package start

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import ir.obredex.R
import ir.obredex.infrastructure.service.OfflineMapDownloadService
import ir.obredex.presentation.settings.screen.SettingsActivity
import ir.obredex.presentation.settings.screen.offline.bottomsheet.OfflineDownloadInfoBottomSheet
import java.io.File
import java.time.Duration
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// E9 offline routing: a downloaded area's navigation folder (the server's graph folder) is known to the routing store
// from the next start; with no network, a route between two points inside the area is computed on the device from
// that graph (straight from the fix to the place, at the car encoder's speed, the mean speed of the area's roads:
// 57.5 km/h) and shown in the route preview with its distance and time, and no directions request reaches the
// server; a route whose destination lies outside every downloaded area is refused (the offline-routing error).
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class OfflineRouteTest {

    @After
    fun stopServer() = LocalServer.stop()

    // From the fix near Enghelab St: Azadi Cafe 7405 m in 464 s, Milad Restaurant 6411 m in 401 s.
    @Test
    fun offlineRoutesInsideTheDownloadedAreaAreComputedOnTheDevice() {
        MainScreen.start()
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(LocalServer.baseUrl() + "open/offline-map"))).setup().get()
        assertTrue(MainScreen.idleUntil { rows(settings).size == 2 })
        download(settings, 0)
        assertTrue(MainScreen.idleUntil { status(rows(settings)[0]) == "downloaded" })
        assertTrue(File(app.filesDir, "offline-nav/sgh-data-android-1-3/properties").isFile)

        val azadi = routeCard(offlineAt("p1001"))
        assertTrue(azadi.toString(), azadi.contains("8 Minutes") && azadi.any { Regex("^4\\D6 Miles$").matches(it) })
        val milad = routeCard(offlineAt("p1003"))
        assertTrue(milad.toString(), milad.contains("7 Minutes") && milad.any { Regex("^4\\D0 Miles$").matches(it) })
        assertTrue(milad != azadi)

        val main = offlineAt("p1006")
        val asked = LocalServer.directionsRequests().size
        main.findViewById<View>(ResourceIds.rowSecondButton).performClick()
        val dialogTexts = {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView
                ?.let { MainScreen.views(it, TextView::class.java).map { t -> t.text.toString() } } ?: emptyList()
        }
        assertTrue(dialogTexts().toString(), MainScreen.idleUntil { app.getString(R.string.network_error) in dialogTexts() })
        assertEquals(asked, LocalServer.directionsRequests().size)
    }

    private var network: android.net.NetworkInfo? = null
    private var last: FragmentActivity? = null

    // The next start (the last one left for the map first, the network back) reads the downloaded areas; then the
    // network goes away as the app's receiver sees it.
    private fun offlineAt(place: String): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        last?.let { main ->
            val screen = { (MainScreen.component("appStateSourceProvider") as app.history4.AppStateSource).getCurrentStateItem().state.name }
            for (i in 1..4) {
                if (screen() == "FreeRoam" || screen() == "ExploreFeed") break
                main.onBackPressed()
                MainScreen.idle()
            }
            connectivity.setActiveNetworkInfo(network)
        }
        network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val main = MainScreen.startAtEnghelabWith(place)
        last = main
        connectivity.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        MainScreen.idle()
        return main
    }

    // Taps the sheet's navigate button; the texts of the route preview's cards once the route is there, which no
    // directions request to the server gave.
    private fun routeCard(main: FragmentActivity): List<String> {
        val asked = LocalServer.directionsRequests().size
        main.findViewById<View>(ResourceIds.rowSecondButton).performClick()
        val list = MainScreen.allViews(main.window.decorView).first { it.id == ResourceIds.steps_list && it is RecyclerView } as RecyclerView
        assertTrue(MainScreen.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        assertEquals(asked, LocalServer.directionsRequests().size)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return MainScreen.views(list, TextView::class.java).map { it.text.toString() }.filter { it.isNotBlank() }
    }

    // The row's tap opens the info sheet after the list's navigation delay; its download button starts the service.
    private fun download(settings: SettingsActivity, row: Int) {
        rows(settings)[row].performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val host = settings.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val sheet = host.childFragmentManager.fragments.filterIsInstance<OfflineDownloadInfoBottomSheet>().single()
        sheet.requireView().findViewById<View>(R.id.primaryButton).performClick()
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildService(OfflineMapDownloadService::class.java, start).create().startCommand(0, 1)
    }

    private fun status(row: View): String = when {
        row.findViewById<View>(R.id.group).visibility == View.VISIBLE -> "progress"
        row.findViewById<View>(R.id.secondIcon).visibility == View.VISIBLE -> "downloaded"
        else -> "not downloaded"
    }

    private fun rows(settings: SettingsActivity): List<View> {
        val host = settings.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val page = host.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "OfflineDownloadSettingsFragment" }
            ?.view ?: return emptyList()
        val list = MainScreen.views(page, RecyclerView::class.java).first()
        list.itemAnimator = null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
