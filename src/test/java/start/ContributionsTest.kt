package start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.injection2.ContributionsFragment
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

// Signed in, the drawer's contributions item opens my contributions: the server's filter categories, and the
// contributions of the first category listed; another category's tab lists its own.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class ContributionsTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun myContributionsListTheServersContributionsOfTheFirstCategory() {
        val main = MainScreen.start() as MainActivity
        MainScreen.signIn(main, "09123334455")
        MainScreen.openDrawer(main)
        main.findViewById<View>(R.id.textZip).performClick()
        val list = { main.supportFragmentManager.fragments.filterIsInstance<ContributionsFragment>().singleOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.coordinatorList) }
        assertTrue(MainScreen.idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 })
        // the "place" category holds c1 and c2 in data/contributions.json
        assertEquals(2, list()!!.adapter!!.itemCount)
        // the photos tab loads its own page: c3 alone
        val tabs = list()!!.rootView.findViewById<TabLayout>(R.id.coordinatorTabs)
        assertEquals(listOf("Places", "Photos", "Reviews"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        assertTrue(MainScreen.idleUntil { list()!!.adapter!!.itemCount == 1 })
    }

    // A server with no filter categories: the page shows its retry state instead of the app crashing.
    @Test
    fun noFilterCategoriesShowTheRetryState() {
        val main = MainScreen.start() as MainActivity
        MainScreen.signIn(main, "09123334455")
        val server = LocalServer::class.java.getDeclaredField("running").apply { isAccessible = true }.get(null)
        val data = server.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(server)
        val categories = (data.javaClass.getDeclaredField("contributions").apply { isAccessible = true }.get(data)
            as com.google.gson.JsonObject).getAsJsonArray("categories")
        while (categories.size() > 0) categories.remove(0)
        MainScreen.openDrawer(main)
        main.findViewById<View>(R.id.textZip).performClick()
        val state = { main.supportFragmentManager.fragments.filterIsInstance<ContributionsFragment>().singleOrNull()
            ?.view?.findViewById<ir.obredex.boom.resource.LoadingErrorStateView>(R.id.coordinatorState) }
        assertTrue(MainScreen.idleUntil { state()?.currentState == 2 })
    }
}
