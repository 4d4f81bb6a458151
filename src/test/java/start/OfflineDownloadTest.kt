package start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

// E9: on the offline areas page, tapping an area opens the download info sheet; its download button queues the area
// and starts the foreground download service, which fetches the area's files from the server: the row shows the
// progress and ends as downloaded. A download cancelled from its row leaves the area not downloaded.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class OfflineDownloadTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun anAreaDownloadsFromTheServerAndACancelledOneStaysNotDownloaded() {
        MainScreen.start()
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(LocalServer.baseUrl() + "open/offline-map"))).setup().get()
        assertTrue(MainScreen.idleUntil { rows(settings).size == 2 })
        assertEquals(listOf("not downloaded", "not downloaded"), rows(settings).map { status(it) })

        val service = startDownload(settings, 0)
        val seen = mutableSetOf<String>()
        assertTrue(MainScreen.idleUntil { status(rows(settings)[0]).also { seen += it } == "downloaded" })
        assertTrue(seen.toString(), seen.any { it.startsWith("progress") })
        // with its queue empty, the service stops itself
        assertTrue(shadowOf(service).isStoppedBySelf)
        // the area's navigation package, as the server generated it for that area, unzipped where the offline router reads it
        val navigation = File(app.filesDir, "offline-nav/sgh-data-android-1-3/navigation-1.json").readText()
        assertTrue(navigation, navigation.contains("\"name\":\"Tehran\""))

        // cancelled from its row at its first progress
        val second = startDownload(settings, 1)
        while (!status(rows(settings)[1]).startsWith("progress")) shadowOf(Looper.getMainLooper()).runOneTask()
        rows(settings)[1].findViewById<View>(R.id.firstIcon).performClick()
        Thread.sleep(500)
        MainScreen.idle()
        assertEquals(listOf("downloaded", "not downloaded"), rows(settings).map { status(it) })
        assertTrue(shadowOf(second).isStoppedBySelf)
        assertTrue(File(app.filesDir, "offline-nav").list()!!.none { it.contains("-2-") })
    }

    // The row's tap opens the info sheet after the list's navigation delay; its download button starts the service.
    private fun startDownload(settings: SettingsActivity, row: Int): OfflineMapDownloadService {
        rows(settings)[row].performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val sheet = host(settings).childFragmentManager.fragments.filterIsInstance<OfflineDownloadInfoBottomSheet>().single()
        sheet.requireView().findViewById<View>(R.id.primaryButton).performClick()
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(OfflineMapDownloadService::class.java.name, start.component!!.className)
        return Robolectric.buildService(OfflineMapDownloadService::class.java, start).create().startCommand(0, 1).get()
    }

    private fun status(row: View): String = when {
        row.findViewById<View>(R.id.group).visibility == View.VISIBLE ->
            "progress " + row.findViewById<TextView>(R.id.secondDetail).text
        row.findViewById<View>(R.id.secondIcon).visibility == View.VISIBLE -> "downloaded"
        row.findViewById<View>(R.id.valueText).visibility == View.VISIBLE -> row.findViewById<TextView>(R.id.valueText).text.toString()
        else -> "not downloaded"
    }

    private fun host(settings: SettingsActivity) = settings.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!

    // the rows of the areas page's list, laid out
    private fun rows(settings: SettingsActivity): List<View> {
        val page = host(settings).childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "OfflineDownloadSettingsFragment" }
            ?.view ?: return emptyList()
        val list = MainScreen.views(page, RecyclerView::class.java).first()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
