package start

import android.app.Notification
import android.app.NotificationManager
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
// and starts the foreground download service, which fetches the area's files from the server: the row and the
// service's notification show the progress. A download cancelled from its row leaves the area not downloaded; two
// areas queued one after the other both end listed as downloaded.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class OfflineDownloadTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun twoAreasDownloadFromTheServerAndACancelledOneStaysNotDownloaded() {
        MainScreen.start()
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(LocalServer.baseUrl() + "open/offline-map"))).setup().get()
        assertTrue(MainScreen.idleUntil { rows(settings).size == 2 })
        assertEquals(listOf("not downloaded", "not downloaded"), statuses(settings))

        // the row and the service's notification show the progress; cancelled from the row, the area stays not downloaded
        val cancelled = startDownload(settings, 0)
        // one main-thread task at a time, to cancel at the first progress shown
        val end = System.currentTimeMillis() + 20_000
        while (!statuses(settings)[0].startsWith("progress") && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(10) else shadowOf(Looper.getMainLooper()).runOneTask()
        }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1337)
        assertEquals(app.getString(R.string.downloadingArea, "Tehran"), notification.extras.getString(Notification.EXTRA_TITLE))
        rows(settings)[0].findViewById<View>(R.id.firstIcon).performClick()
        Thread.sleep(500)
        MainScreen.idle()
        assertEquals(listOf("not downloaded", "not downloaded"), statuses(settings))
        assertTrue(shadowOf(cancelled).isStoppedBySelf)

        // two areas: the second waits in the queue while the first downloads, and both end downloaded
        val service = startDownload(settings, 0)
        startDownload(settings, 1)
        assertTrue(MainScreen.idleUntil { statuses(settings) == listOf("downloaded", "downloaded") })
        // with its queue empty, the service stops itself
        assertTrue(shadowOf(service).isStoppedBySelf)
        // each area's navigation package, as the server generated it for that area, unzipped where the offline router reads it
        for ((id, name) in listOf(1 to "Tehran", 2 to "Shiraz")) {
            val navigation = File(app.filesDir, "offline-nav/sgh-data-android-$id-3/navigation-$id.json").readText()
            assertTrue(navigation, navigation.contains("\"name\":\"$name\""))
        }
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

    private fun statuses(settings: SettingsActivity) = rows(settings).map { status(it) }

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
        // no change animations: a changed row's old view would stay among the children until its animation ends
        list.itemAnimator = null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
