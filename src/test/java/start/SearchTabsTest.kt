/*
 * A Robolectric test drives the main screen's search toolbar against the local server and reads
 * the search fragment's tab strip and list. The map is centred and the input focused before the
 * query is typed, and each check then polls through MainScreen.idleUntil until the expected state
 * appears. The search and tabs lambdas look the fragment's views up again on every poll, so a
 * rebuilt view is still found. The rows helper lays the list out at a fixed 1080 px width, so its
 * rows exist for reading without a real window.
 */
package start

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.search2.SearchFragment
import com.google.android.material.tabs.TabLayout
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import ir.obredex.boom.toolbar.SearchToolbar
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// A typed query's results get a Questions tab when its places have questions (data/questions.json); the tab lists
// each question and its answers from the server, and a tapped answer opens the question's page.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class SearchTabsTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun questionsTabListsTheMatchingPlacesQuestions() {
        val main = MainScreen.start() as FragmentActivity
        main.findViewById<MapView>(ResourceIds.mapView).map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7125, 51.3890), 13.0))
        val toolbar = main.findViewById<SearchToolbar>(ResourceIds.searchToolbar)
        // The input is clicked, focused and the looper drained before text is set, so the query
        // reaches an opened search screen.
        toolbar.searchInputView.performClick()
        toolbar.searchInputView.requestFocus()
        MainScreen.idle()
        toolbar.searchInputView.setText("cafe")
        // single() throws if there are zero or several SearchFragments, which fails that poll
        // instead of picking one.
        val search = { main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single().requireView() }
        val tabs = { MainScreen.views(search(), TabLayout::class.java).first() }
        // Two tabs means the Questions tab was added beside Results once the query's places had
        // questions.
        assertTrue(MainScreen.idleUntil { tabs().isShown && tabs().tabCount == 2 })
        assertEquals(listOf("Results", "Questions"), (0 until 2).map { tabs().getTabAt(it)!!.text.toString() })

        tabs().getTabAt(1)!!.select()
        val questions = listOf("Is there parking nearby?", "Do they serve breakfast?", "Yes, until 11")
        // Rows are flattened: two question rows, then one answer row, compared in this order.
        assertTrue(MainScreen.idleUntil { rows(search()).map { it.second } == questions })

        // The last row is the answer row, "Yes, until 11".
        rows(search()).last().first.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the list's click waits for the keyboard to hide
        assertTrue("the question's page opens with its answer", MainScreen.idleUntil {
            // Returning false keeps polling until the question page's view exists.
            val page = main.supportFragmentManager.fragments.firstOrNull { it is dorlenex.QuestionDetailFragment && it.view != null }?.view
                ?: return@idleUntil false
            MainScreen.views(page, RecyclerView::class.java).forEach {
                // A height spec of 0 is UNSPECIFIED, so the list measures its full content height
                // and binds every row.
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
                it.layout(0, 0, 1080, it.measuredHeight)
            }
            MainScreen.views(page, TextView::class.java).any { it.text.toString() == "Yes, until 11" }
        })
    }

    // the list's rows with the text each shows (a question row's question, an answer row's answer)
    private fun rows(search: View): List<Pair<View, String>> {
        val list = MainScreen.views(search, RecyclerView::class.java).first()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        // Rows without the third text view are dropped by mapNotNull.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { row -> row.findViewById<TextView>(ResourceIds.third)?.let { row to it.text.toString() } }
    }
}
