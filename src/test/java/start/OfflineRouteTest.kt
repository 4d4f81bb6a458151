package start

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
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

// E9 offline routing: a downloaded area's navigation folder (the server's road graph) is known to the routing store
// from the next start; with no network, a route whose destination lies outside every downloaded area is refused
// from the device's data (the offline-routing error), and no directions request reaches the server.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class OfflineRouteTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun offlineARouteLeavingTheDownloadedAreaIsRefusedOnTheDevice() {
        MainScreen.start()
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(LocalServer.baseUrl() + "open/offline-map"))).setup().get()
        assertTrue(MainScreen.idleUntil { rows(settings).size == 2 })
        download(settings, 0)
        assertTrue(MainScreen.idleUntil { status(rows(settings)[0]) == "downloaded" })
        assertTrue(File(app.filesDir, "offline-nav/sgh-data-android-1-3/properties").isFile)

        // the next start reads the downloaded areas; then the network goes away as the app's receiver sees it
        val main = MainScreen.startAtEnghelabWith("p1006")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        MainScreen.idle()
        val asked = LocalServer.directionsRequests().size
        main.findViewById<View>(ResourceIds.rowSecondButton).performClick()
        val dialogTexts = {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView
                ?.let { MainScreen.views(it, TextView::class.java).map { t -> t.text.toString() } } ?: emptyList()
        }
        assertTrue(dialogTexts().toString(), MainScreen.idleUntil { app.getString(R.string.network_error) in dialogTexts() })
        assertEquals(asked, LocalServer.directionsRequests().size)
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
