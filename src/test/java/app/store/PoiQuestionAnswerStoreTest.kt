/*
 * Calls PoiQuestionAnswerStore.execute directly, without registering the store. It records the
 * second value of every event whose first value is 6800. Opening the questions list and opening
 * the submit-question screen for the same place must report different codes.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.reports.AppLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoiQuestionAnswerStoreTest {

    @Test
    fun openingTheSubmitQuestionScreenIsToldApartFromOpeningTheQuestionsList() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = PoiQuestionAnswerStore(dispatcher)
        val codes = mutableListOf<Int>()
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                if (event.first == 6800) codes += event.second
            }
        }
        dispatcher.addListener(listener)

        store.execute(BaladAction("ACTION_OPEN_POI_QUESTIONS", "p1"))
        store.execute(BaladAction("ACTION_OPEN_POI_SUBMIT_QUESTION", "p1"))
        dispatcher.removeListener(listener)

        // Exactly two distinct codes are required, without fixing their values, so an empty list
        // or two equal codes fails.
        assertEquals(2, codes.toSet().size)
    }
}
