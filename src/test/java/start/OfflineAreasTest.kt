/*
 * Opens the settings screen through the offline-map deep link on the local server's base URL. The
 * expected rows are computed from the same offline.json the server's stub data uses: each area's
 * name with its size text. That size is the area's map size plus its navigation size plus the
 * shared static size, in whole MiB. The rows helper reads the shown page's list after forcing a
 * layout and returns nothing until the page exists, so the poll retries until the row count
 * matches. The comparison then checks both the content and the order of the rows.
 */
package start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.obredex.R
import ir.obredex.presentation.settings.screen.SettingsActivity
import java.io.File
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The offline-map settings link opens the offline areas page; its rows are the server's offline areas, each with its
// download size (map, navigation and shared static parts) as the server's metadata gives it.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class OfflineAreasTest {

    /**
     * Stops the local server after every test, whether it passed or failed.
     */
    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun offlineAreasListComesFromTheServersMetadata() {
        // Runs MainScreen's start-up first, before the settings screen is built.
        MainScreen.start()
        val server = LocalServer.baseUrl()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(server + "open/offline-map"))).setup().get()
        MainScreen.idle()

        // The path is relative to the test's working directory.
        val data = JsonParser.parseString(File("stubs/localserver/data/offline.json").readText()).asJsonObject
        // The shared static download is counted in every area's size.
        val shared = data.getAsJsonObject("static")["compressed_size"].asLong
        val expected = data.getAsJsonArray("areas").map { it as JsonObject }.map {
            // Integer division truncates. For example, 68,681,728 bytes is 65.5 MiB and shows as
            // 65.
            it["name"].asString to settings.getString(R.string.download_size,
                (it["compressed_size"].asLong + it["navigation_compressed_size"].asLong + shared) / (1024 * 1024))
        }
        // Polls until the row count matches, since an empty list is returned while the page is not
        // yet shown.
        assertTrue(MainScreen.idleUntil { rows(settings).size == expected.size })
        // Compares ordered (name, size) pairs, so the rows must follow the file's order.
        assertEquals(expected, rows(settings))
    }

    // (title, size text) of each row of the shown page's list
    private fun rows(activity: SettingsActivity): List<Pair<String, String>> {
        // Any missing link (nav host, primary fragment or its view) gives an empty list instead of
        // failing.
        val page = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment?.view ?: return emptyList()
        val list = MainScreen.views(page, RecyclerView::class.java).first()
        // The list has no rows until measured and laid out; 4000 px is tall enough here for all
        // rows to be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            // thirdDetail holds the area's name and subtitleText its size text.
            it.findViewById<TextView>(R.id.thirdDetail).text.toString() to it.findViewById<TextView>(R.id.subtitleText).text.toString()
        }
    }
}
