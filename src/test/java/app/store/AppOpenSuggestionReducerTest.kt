/*
 * Tests AppOpenSuggestionReducer registered with an ActionDispatcher that holds a main-looper
 * Handler, so the test drains the Robolectric main looper before reading state after each
 * dispatch. It checks that consumeSuggestion yields true only on its first call, that a received
 * suggestion is stored, and that closing the dialog clears it.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.reports.AppLogger
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppOpenSuggestionReducerTest {

    @Test
    fun suggestionIsOfferedOnceAndClosingTheDialogDropsIt() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = AppOpenSuggestionReducer(dispatcher)
        dispatcher.registerStore(store)
        val codes = mutableListOf<Int>()
        // Collects the second value of each event whose first value is 5300.
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                if (event.first == 5300) codes += event.second
            }
        }
        dispatcher.addListener(listener)
        val favorite = SuggestionOnAppOpenEntity.Favorite("f-1", LatLngEntity(35.7, 51.4), 15.0)

        // consumeSuggestion is called directly rather than dispatched, so no looper idle is
        // needed.
        assertTrue(store.consumeSuggestion())
        assertFalse(store.consumeSuggestion())
        dispatcher.dispatch(BaladAction("ACTION_SUGGESTION_ON_APP_OPEN_RECEIVED", SuggestionOnAppOpenResponseEntity(favorite)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(favorite, store.suggestionOnAppOpen)

        dispatcher.dispatch(BaladAction("ACTION_SUGGESTION_ON_APP_OPEN_DIALOG_CLOSE", Any()))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(store.suggestionOnAppOpen)
        // The two dispatches together must produce exactly two 5300 events, both with second value
        // 1.
        assertEquals(listOf(1, 1), codes)
        dispatcher.removeListener(listener)
    }
}
