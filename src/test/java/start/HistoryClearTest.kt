/*
 * Drives the search screen under Robolectric to check that places opened from its trending list
 * show up in its recent history, newest first, and that tapping the history's header row empties
 * it. The test calls open twice. Each call focuses the search field, taps a trending row, waits
 * for the place's details fragment and presses back. items gathers the rows of every
 * BindingListAdapter list inside the visible search fragment, and recent narrows those rows to
 * history titles. clickRow relies on list having laid the RecyclerView out, so that the row at the
 * index has a view holder.
 */
package start

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.geo.BindingListAdapter
import historyitems.HistoryPoiItem
import historyitems.RecentHistoryHeaderItem
import ir.obredex.R
import ir.obredex.boom.toolbar.SearchToolbar
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.items.TrendPoiItem

// E10: two places opened from the search screen (back between them returns to it) are listed in its recent
// history, newest first; the history's clear row empties it.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class HistoryClearTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun historyListsOpenedPlacesNewestFirstAndClears() {
        val main = MainScreen.start() as FragmentActivity
        open(main, "Vakil Bazaar Restaurant")
        open(main, "Eram Garden Cafe")
        openSearch(main)
        // Waits for exactly two history rows before checking their order, so a list that is still
        // filling cannot pass or fail early.
        assertTrue(MainScreen.idleUntil { recent(main).size == 2 })
        assertEquals(listOf("Eram Garden Cafe", "Vakil Bazaar Restaurant"), recent(main))

        // If the header row is absent, indexOf gives -1, no view holder exists there and the !! in
        // clickRow throws.
        clickRow(main, items(main).indexOf(RecentHistoryHeaderItem))
        // The second condition keeps a search screen whose lists are still empty from passing as a
        // cleared history.
        assertTrue(MainScreen.idleUntil { recent(main).isEmpty() && items(main).isNotEmpty() })
        assertTrue(items(main).none { it == RecentHistoryHeaderItem })
    }

    // taps the search field, then the trending place named [title]; back closes the place's sheet
    private fun open(main: FragmentActivity, title: String) {
        openSearch(main)
        assertTrue(MainScreen.idleUntil { items(main).any { it is TrendPoiItem && it.text == title } })
        // The index comes from the flattened rows of all lists and is used as an adapter position
        // in the list that list() picks.
        clickRow(main, items(main).indexOfFirst { it is TrendPoiItem && it.text == title })
        assertTrue(MainScreen.idleUntil { main.supportFragmentManager.fragments.any { it is app.poi.PoiDetailsFragment && it.isVisible } })
        (main as android.app.Activity).onBackPressed()
        // back leaves the place for the search screen it was opened from
        assertTrue(MainScreen.idleUntil { search(main) != null })
    }

    /**
     * Clicks and focuses the search input, then idles the main looper so the search fragment is
     * shown before rows are read.
     */
    private fun openSearch(main: FragmentActivity) {
        val input = main.findViewById<SearchToolbar>(R.id.searchToolbar).searchInputView
        input.performClick()
        input.requestFocus()
        MainScreen.idle()
    }

    /**
     * Keeps the list order of the HistoryPoiItem rows, so comparing them to a fixed list also
     * checks newest-first order.
     */
    private fun recent(main: FragmentActivity) = items(main).filterIsInstance<HistoryPoiItem>().map { it.poi.title }

    private fun clickRow(main: FragmentActivity, index: Int) =
        list(main).findViewHolderForAdapterPosition(index)!!.itemView.performClick()

    /**
     * Takes the first list with rows and lays it out over a 1080 by 1920 box, so that
     * findViewHolderForAdapterPosition can return holders for its rows.
     */
    private fun list(main: FragmentActivity): RecyclerView =
        MainScreen.views(search(main)!!.requireView(), RecyclerView::class.java)
            .first { (it.adapter as? BindingListAdapter<*>)?.currentList.orEmpty().isNotEmpty() }
            .apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    /**
     * Matches by simple class name and visibility; gives null while no search fragment is visible,
     * which open waits for after back.
     */
    private fun search(main: FragmentActivity) =
        main.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "SearchFragment" && it.isVisible }

    /**
     * Gives an empty list when no search fragment is visible or it has no view yet, so idleUntil
     * conditions can poll it safely.
     */
    private fun items(main: FragmentActivity): List<Any> = search(main)?.view?.let { view ->
        MainScreen.views(view, RecyclerView::class.java).flatMap { (it.adapter as? BindingListAdapter<*>)?.currentList.orEmpty() }
    }.orEmpty()
}
