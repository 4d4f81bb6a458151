/*
 * Signs in, goes from the drawer to the contributions screen and from there to the contribute
 * list, and checks that skipping one recommendation removes it. `list` and `rows` are lambdas, so
 * each call finds the current fragment and lays the list out again, which picks up the adapter's
 * change after the skip.
 */
package start

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection2.ContributionsFragment
import app.res.ResourceIds
import app.ui.binding.CoordinatorBinding2
import contribute.ContributeFragment
import ir.obredex.R
import ir.weldazo.MainActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Signed in, my contributions' button opens the contribute tab: the server's recommendations for the user (rate, add a
// photo, verify each place); a skipped one is dismissed on the server and leaves the list.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class RecommendationsTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun theContributeTabListsTheRecommendationsAndASkippedOneLeaves() {
        val main = MainScreen.start() as MainActivity
        // The phone number is the account the recommendations are fetched for.
        MainScreen.signIn(main, "09123334455")
        MainScreen.openDrawer(main)
        main.findViewById<View>(R.id.textZip).performClick()
        val contributions = { main.supportFragmentManager.fragments.filterIsInstance<ContributionsFragment>().singleOrNull()?.view }
        assertTrue(MainScreen.idleUntil { contributions() != null })
        // Binds the contributions fragment's view to reach its button, whose click leads to the
        // contribute fragment.
        CoordinatorBinding2.bind(contributions()!!).btnCyvaNo.performClick()
        // Stays null until exactly one contribute fragment has a view.
        val list = { main.supportFragmentManager.fragments.filterIsInstance<ContributeFragment>().singleOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // a spacer, then three recommendations for each of the eight places of data/places.json
        assertTrue(MainScreen.idleUntil { list()?.adapter?.itemCount == 25 })
        // Lays the list out 20000 px tall so that all its rows exist as children, not only the
        // first few.
        val rows = { list()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list()!!.layout(0, 0, 1080, 20000)
            (0 until list()!!.childCount).map { list()!!.getChildAt(it) } }
        val texts = rows().flatMap { row -> MainScreen.views(row, TextView::class.java).map { it.text.toString() } }
        assertTrue(texts.containsAll(listOf("Rate Azadi Cafe", "Add a photo of Azadi Cafe", "Is Azadi Cafe still at Azadi Sq., west side?")))
        // Skips only the rate recommendation of Azadi Cafe, picked by its text.
        rows().first { row -> MainScreen.views(row, TextView::class.java).any { it.text.toString() == "Rate Azadi Cafe" } }
            .findViewById<View>(ResourceIds.btn_skip).performClick()
        // One fewer item: 25 − 1 = 24.
        assertTrue(MainScreen.idleUntil { list()!!.adapter!!.itemCount == 24 })
        val left = rows().flatMap { row -> MainScreen.views(row, TextView::class.java).map { it.text.toString() } }
        // Only the skipped item leaves; another place's rate recommendation stays.
        assertTrue("Rate Azadi Cafe" !in left && "Rate Azadi Bakery" in left)
    }
}
