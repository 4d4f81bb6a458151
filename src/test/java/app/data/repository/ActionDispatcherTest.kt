/*
 * Checks that the action dispatcher hands each action to every registered store in ascending code
 * order, finishes one action before it starts the next, and forwards store changes to listeners.
 * Two stores record what they see into a shared list, and the lower-coded store dispatches a
 * second action from inside the first. Idling the main looper runs the queued work before the
 * assertions read the results.
 */
package app.data.repository

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.action.StoreAction
import app.reports.AppLogger
import app.store.BaseRequest
import app.store.IntPair
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {

    /**
     * Both stores write here, so its order is the order in which the dispatcher reached them.
     */
    private val seen = mutableListOf<String>()

    private inner class Store(private val dispatcher: ActionDispatcher, code: Int) : BaseRequest(dispatcher, code) {
        override fun run(request: BaladAction<*>) {
            seen += "$code:${request.type}"
            if (request.type == "FIRST") {
                // Each store reports a change with 7, which a listener sees as IntPair(store code,
                // 7).
                sendWithCode(7)
                // A store dispatching while an action is under way must not cut in front of it.
                if (code == 9_000_010) dispatcher.dispatch(StoreAction("SECOND", null))
            }
        }
    }

    @Test
    fun actionsReachEveryStoreInCodeOrderOneAtATimeAndChangesReachListeners() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        // The higher code is registered first, so the expected order in seen can only come from
        // ordering by code.
        dispatcher.registerStore(Store(dispatcher, 9_000_020))
        dispatcher.registerStore(Store(dispatcher, 9_000_010))
        val events = mutableListOf<IntPair>()
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                events += event
            }
        }
        dispatcher.addListener(listener)

        dispatcher.dispatch(StoreAction("FIRST", null))
        shadowOf(Looper.getMainLooper()).idle()

        // SECOND is dispatched while store 9000010 handles FIRST, yet store 9000020 still sees
        // FIRST before either store sees SECOND.
        assertEquals(listOf("9000010:FIRST", "9000020:FIRST", "9000010:SECOND", "9000020:SECOND"), seen)
        assertEquals(listOf(IntPair(9_000_010, 7), IntPair(9_000_020, 7)), events)

        dispatcher.removeListener(listener)
        dispatcher.dispatch(StoreAction("FIRST", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, events.size)
    }
}
