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

        // the next start reads the downloaded areas; then the network goes away as the app's receiver sees it
        val main = MainScreen.startAtEnghelabWith("p1001")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        MainScreen.idle()
        val azadi = routeCard(main, emptyList())
        assertTrue(azadi.toString(), azadi.contains("8 Minutes") && azadi.any { Regex("^4\\D6 Miles$").matches(it) })

        open(main, "p1003")
        val milad = routeCard(main, azadi)
        assertTrue(milad.toString(), milad.contains("7 Minutes") && milad.contains("4 Miles"))

        open(main, "p1006")
        val asked = LocalServer.directionsRequests().size
        main.findViewById<View>(ResourceIds.rowSecondButton).performClick()
        val dialogTexts = {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView
                ?.let { MainScreen.views(it, TextView::class.java).map { t -> t.text.toString() } } ?: emptyList()
        }
        assertTrue(dialogTexts().toString(), MainScreen.idleUntil { app.getString(R.string.network_error) in dialogTexts() })
        assertEquals(asked, LocalServer.directionsRequests().size)
    }

    // Back to the map, then a place's link reaches the running app (a singleTask activity's new intent); its sheet opens.
    private fun open(main: FragmentActivity, place: String) {
        for (i in 1..3) {
            val shown = main.supportFragmentManager.fragments.any { it is app.poi.PoiDetailsFragment } ||
                MainScreen.allViews(main.window.decorView).any { it.id == ResourceIds.steps_list && it.isShown }
            if (!shown) break
            main.onBackPressed()
            MainScreen.idle()
        }
        android.app.Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(main, Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/poi?id=$place")))
        assertTrue(MainScreen.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            LocalServer.requestedUrls().any { it.contains("/poi/$place") } &&
                main.supportFragmentManager.fragments.any { it is app.poi.PoiDetailsFragment }
        })
    }

    // Taps the sheet's navigate button; the texts of the route preview's cards once a route other than the earlier one
    // is there, which no directions request to the server gave.
    private fun routeCard(main: FragmentActivity, earlier: List<String>): List<String> {
        val asked = LocalServer.directionsRequests().size
        main.findViewById<View>(ResourceIds.rowSecondButton).performClick()
        val list = MainScreen.allViews(main.window.decorView).first { it.id == ResourceIds.steps_list && it is RecyclerView } as RecyclerView
        val card = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, list.measuredHeight)
            MainScreen.views(list, TextView::class.java).map { it.text.toString() }.filter { it.isNotBlank() }
        }
        assertTrue(MainScreen.idleUntil { (list.adapter?.itemCount ?: 0) > 0 && card() != earlier })
        assertEquals(asked, LocalServer.directionsRequests().size)
        return card()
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
