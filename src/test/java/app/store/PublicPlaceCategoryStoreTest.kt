/*
 * Takes a PublicPlaceCategoryStore through opening a category page, clicking the bookmark and a
 * failed bookmark change. It idles the main looper after each dispatch so the state can be read.
 * Opening must store the request and set loading. The click must set isBookmarkLoading, and the
 * failure must clear it and keep the error. The second value of every event whose first value is
 * 8500 is collected for an ordered check.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.reports.AppLogger
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PublicPlaceCategoryStoreTest {

    @Test
    fun openingAPageLoadsItAndAFailedBookmarkChangeEndsWithTheError() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = PublicPlaceCategoryStore(dispatcher)
        dispatcher.registerStore(store)
        val codes = mutableListOf<Int>()
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                if (event.first == 8500) codes += event.second
            }
        }
        dispatcher.addListener(listener)
        val request = PublicPlaceCategoryDetailsRequestEntity("cat-1")
        val error = BaladException("offline")

        dispatcher.dispatch(BaladAction("ACTION_PUBLIC_PLACE_CATEGORY_PAGE_OPEN", request))
        shadowOf(Looper.getMainLooper()).idle()
        // The stored request is compared by equals with the one sent in the open action.
        assertEquals(request, store.state.request)
        assertTrue(store.state.loading)

        dispatcher.dispatch(BaladAction("ACTION_PUBLIC_PLACE_BOOKMARK_CLICK", true))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.state.isBookmarkLoading)

        dispatcher.dispatch(BaladAction("ACTION_PUBLIC_PLACE_CHANGE_IS_BOOKMARK_FAIL", error))
        shadowOf(Looper.getMainLooper()).idle()
        // The failure ends the bookmark loading that the click started.
        assertFalse(store.state.isBookmarkLoading)
        assertEquals(error, store.state.error)
        // Across the three dispatches, exactly the codes 1, 5 and 6 must arrive, in that order.
        assertEquals(listOf(1, 5, 6), codes)
        dispatcher.removeListener(listener)
    }
}
