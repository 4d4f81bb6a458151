/*
 * Tests NavigationReportStore against a repository object whose cached reportPanels and fetch
 * result are one Police panel; its other two calls throw. Actions go through a dispatcher with a
 * main-looper Handler, so the test idles that looper before reading state. Consuming a step report
 * records its id, and updating panel items replaces the panel list. Clearing reports then empties
 * the consumed ids while the panel list stays as updated.
 */
package app.store

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationReportRepository
import app.data.repository.MapEventHandler
import app.reports.AppLogger
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.lanrato.NavigationReportPanelEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationReportStoreTest {

    @Test
    fun clearingReportsForgetsConsumedOnesButKeepsThePanel() {
        val cached = listOf(NavigationReportPanelEntity("Police", "police.png", "police", 1))
        val repository = object : NavigationReportRepository {
            override val reportPanels = cached
            override suspend fun fetchNavigationReportPanels() = Result.Success(cached)
            override suspend fun getNavigationReport(request: ir.obredex.domain.entity.navigation.GetNavigationReportRequestEntity) =
                throw UnsupportedOperationException()
            override suspend fun sendNavigationReport(request: ir.obredex.domain.entity.lanrato.NavigationSendReportRequest) =
                throw UnsupportedOperationException()
        }
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = NavigationReportStore(dispatcher, repository, object : app.store.NavigationStateHolder2 { override val state = app.state2.NavigationProgressStoreState() })
        dispatcher.registerStore(store)
        val codes = mutableListOf<Int>()
        // Collects the second value of each event whose first value is 6100.
        val listener = object : MapEventHandler {
            override fun handleEvent(event: IntPair) {
                if (event.first == 6100) codes += event.second
            }
        }
        dispatcher.addListener(listener)
        // Only the first field, "c-1", is expected to end up in consumedStepReportIds.
        val camera = StepReportEntity("c-1", "e-1", "f", 120, 2, null, null, 35.7, 51.4, "camera")
        val updated = cached + NavigationReportPanelEntity("Crash", "crash.png", "crash", 2)

        // Before any dispatch, the panel list already equals the repository's cached list.
        assertEquals(cached, store.state.reportPanelItems)
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_REPORT_CONSUME_REPORT", camera))
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_REPORT_UPDATE_PANEL_ITEMS", updated))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("c-1"), store.state.consumedStepReportIds)

        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_REPORT_CLEAR_REPORTS", Unit))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptySet<String>(), store.state.consumedStepReportIds)
        // Clearing reports leaves the two-panel list from the update in place.
        assertEquals(updated, store.state.reportPanelItems)
        // The three dispatches yield exactly two events with first value 6100, with second values
        // 4 then 2.
        assertEquals(listOf(4, 2), codes)
        dispatcher.removeListener(listener)
    }
}
