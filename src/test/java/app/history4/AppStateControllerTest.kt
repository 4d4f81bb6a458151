/*
 * Checks how AppStateController moves between screens on actions and back presses, and what it
 * reports. Actions open screens, back pops through the stack to the root and then to Destroy, and
 * logout unwinds to the root. A proxy analytics tracker records the logged targets, and a listener
 * on the dispatcher records the second value of each change event.
 */
package app.history4

import android.os.Handler
import android.os.Looper
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.AnalyticsTracker
import app.data.repository.MapEventHandler
import app.reports.AppLogger
import app.store.IntPair
import ir.obredex.domain.store.appnavigation.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class AppStateControllerTest {

    @Test
    fun actionsChangeTheScreenAndBackReturnsThroughTheStack() {
        val logged = mutableListOf<String>()
        // Records the first argument of each logEventTarget call and returns null for every call.
        val analytics = Proxy.newProxyInstance(
            AnalyticsTracker::class.java.classLoader, arrayOf(AnalyticsTracker::class.java)
        ) { _, method, args ->
            if (method.name == "logEventTarget") logged += args!![0] as String
            null
        } as AnalyticsTracker
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val events = mutableListOf<IntPair>()
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                events += event
            }
        }
        dispatcher.addListener(listener)
        val controller = AppStateController(dispatcher, analytics, "key", AppStateStack())
        // Reads the top of the controller's stack after each step.
        fun state() = controller.getCurrentStateItem().state

        controller.execute(StoreAction("ACTION_SEARCH_OPEN", null))
        controller.execute(StoreAction("ACTION_CLICK_ON_SEARCH_FILTERS", null))
        assertEquals(AppState.FiltersPage, state())

        controller.execute(StoreAction("ACTION_BACK_PRESSED", null))
        assertEquals(AppState.SearchState, state())
        // Right after returning to SearchState, the controller reports itself busy.
        assertTrue(controller.isBusy())
        controller.execute(StoreAction("ACTION_BACK_PRESSED", null))
        assertEquals(AppState.FreeRoam, state())
        // Back on the root leaves the app.
        controller.execute(StoreAction("ACTION_BACK_PRESSED", null))
        assertEquals(AppState.Destroy, state())
        // One target is logged per back press, in the order listed.
        assertEquals(listOf("clear:FiltersPage", "clear:SearchState", "clear:Destroy"), logged)
        // Five events for five steps: the two opens and the first two backs each send 0, and the
        // back that reaches Destroy sends 1001.
        assertEquals(listOf(0, 0, 0, 0, 1001), events.map { it.second })

        // Logout unwinds everything above the root, one 1002 per screen, then a plain change.
        events.clear()
        controller.execute(StoreAction("ACTION_SEARCH_OPEN", null))
        controller.execute(StoreAction("ACTION_CLICK_ON_SEARCH_FILTERS", null))
        controller.execute(StoreAction("ACTION_USER_ACCOUNT_LOGOUT", null))
        // Logout lands on FreeRoam, the root, not on Destroy.
        assertEquals(AppState.FreeRoam, state())
        assertEquals(listOf(0, 0, 1002, 1002, 0), events.map { it.second })
        // Removed so that later dispatches through this dispatcher do not reach this test's list.
        dispatcher.removeListener(listener)
    }
}
