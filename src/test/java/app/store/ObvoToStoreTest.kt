/*
 * Follows ObvoToStore through map feedback for a picked location: showing the feedback form,
 * submitting, failing, then picking another place and succeeding. A listener keeps the second
 * value of each event whose first value is 4300. State is read after draining the main looper that
 * the dispatcher's Handler uses.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.MapEventHandler
import app.reports.AppLogger
import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ObvoToStoreTest {

    @Test
    fun pickedPlaceFeedbackGoesThroughSubmittingToFailedAndANewPickClearsTheError() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = ObvoToStore(dispatcher)
        dispatcher.registerStore(store)
        val codes = mutableListOf<Int>()
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                if (event.first == 4300) codes += event.second
            }
        }
        dispatcher.addListener(listener)
        val picked = PickedLatLngEntity(35.7, 51.4, 0.0, 15.0, null)
        val feedback = FeedbackEntity.Builder.newInstance().build()
        val error = BaladException("offline")

        dispatcher.dispatch(BaladAction("ACTION_SHOW_MAP_FEEDBACK", picked))
        dispatcher.dispatch(BaladAction("ACTION_MAP_FEEDBACK", feedback))
        // The failure carries a Kotlin Pair of the feedback and the error.
        dispatcher.dispatch(BaladAction("ACTION_MAP_FEEDBACK_ERROR", feedback to error))
        shadowOf(Looper.getMainLooper()).idle()
        // Show, submit and error give 0, 2 and 4.
        assertEquals(listOf(0, 2, 4), codes)
        assertEquals(picked, store.getPickedLatLng())
        assertEquals(error, store.getError())

        // The same fix with latitude 36.0, so equality tells it apart from the first pick.
        val other = picked.copy(latitude = 36.0)
        dispatcher.dispatch(BaladAction("ACTION_SHOW_MAP_FEEDBACK", other))
        dispatcher.dispatch(BaladAction("ACTION_MAP_FEEDBACK_SUCCESS", feedback))
        shadowOf(Looper.getMainLooper()).idle()
        // The new pick adds 0 and the success adds 3 to the earlier codes.
        assertEquals(listOf(0, 2, 4, 0, 3), codes)
        assertEquals(other, store.getPickedLatLng())
        // After the new pick and the success, no error is held.
        assertNull(store.getError())
        dispatcher.removeListener(listener)
    }
}
