/*
 * Drives a PoiPhoneReducer through the ActionDispatcher and checks both its state and the events
 * sent to listeners. The store is registered with the dispatcher and the actions are dispatched in
 * order. The main looper is idled before each group of checks. Received feedback must set the
 * place token, the phone and the feedback entity together, and the clear action must reset the
 * token and the feedback.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.reports.AppLogger
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PoiPhoneReducerTest {

    @Test
    fun receivedFeedbackIsKeptForItsPlaceAndAnnouncedUntilCleared() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = PoiPhoneReducer(dispatcher)
        dispatcher.registerStore(store)
        val events = mutableListOf<IntPair>()
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                events += event
            }
        }
        dispatcher.addListener(listener)
        val feedback = PoiPhoneFeedbackEntity(true, "Did you reach them?", emptyList())

        dispatcher.dispatch(BaladAction("ACTION_POI_PHONE_CLIKED", null))
        dispatcher.dispatch(BaladAction("ACTION_POI_PHONE_FEEDBACK_RECEIVED", Triple("poi-1", "021555", feedback)))
        // Idling runs whatever was posted to the main-looper Handler passed to the dispatcher, so
        // the checks below see both actions fully handled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("poi-1", store.state.poiToken)
        assertEquals("021555", store.state.phone)
        assertEquals(feedback, store.state.phoneFeedbackEntity)
        // Of all events whose first value is 7700, exactly one may come from the click and the
        // received feedback together, and it must carry 1.
        assertEquals(listOf(IntPair(7700, 1)), events.filter { it.first == 7700 })

        dispatcher.dispatch(BaladAction("ACTION_POI_PHONE_FEEDBACK_CLEARED", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(store.state.phoneFeedbackEntity)
        assertNull(store.state.poiToken)
        dispatcher.removeListener(listener)
    }
}
