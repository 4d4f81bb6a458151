package start

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.R
import ir.obredex.RaahApp
import app.geo.BindingListAdapter
import localserver.LocalServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun history() {
        // the search server's trends URL, which the splash's URL settings don't list, points at the local server too
        (RuntimeEnvironment.getApplication() as RaahApp).appComponent.mapUrlConfig().trendsUrl =
            MainScreen.pointAppAtLocalServer() + "trends/v1/"
        val main = MainScreen.start() as FragmentActivity
        println("TRENDS " + (RuntimeEnvironment.getApplication() as RaahApp).appComponent.mapUrlConfig().trendsUrl)
        val toolbar = main.findViewById<ir.obredex.boom.toolbar.SearchToolbar>(R.id.searchToolbar)
        toolbar.searchInputView.requestFocus()
        MainScreen.idleUntil { items(main).any { it.javaClass.simpleName == "TrendPoiItem" } }
        println("FRAGMENTS " + main.supportFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.isVisible })
        println("ITEMS " + items(main))
        toolbar.searchInputView.setText("a")
        MainScreen.idle(); Thread.sleep(500); MainScreen.idle()
        toolbar.searchInputView.setText("")
        MainScreen.idleUntil { items(main).any { it.javaClass.simpleName == "TrendPoiItem" } }
        println("ITEMS2 " + items(main))
    }

    private fun items(main: FragmentActivity): List<Any> {
        val view = main.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "SearchFragment" }?.view ?: return emptyList()
        return MainScreen.views(view, RecyclerView::class.java).flatMap { (it.adapter as? BindingListAdapter<*>)?.currentList.orEmpty() }
    }
}
