/*
 * Handles each poll tick: it builds a report request from the current route progress, fetches
 * reports and dispatches them through the actor as UPDATE_REPORTS. It reads state and the
 * repository through the actor's internal fields.
 */
package app.lanrato

import app.action.BaladAction
import logging.Logger
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.GetNavigationReportRequestEntity
import kotlinx.coroutines.flow.FlowCollector

// On every tick, fetches the reports for the current route progress and publishes them.
internal class ReportPullCollector(
    private val getNavigationReportRequestMapper: (RouteProgress?) -> GetNavigationReportRequestEntity?,
    private val actor: NavigationReportActor
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val routeProgressObject = actor.navigationProgressStore.state.navigationProgress?.routeProgress
        // When the mapper gives null, the tick is skipped without a fetch.
        val filledNavigationReportRequest = getNavigationReportRequestMapper.invoke(routeProgressObject) ?: return
        val navigationReportResponse = actor.navigationReportRepository.getNavigationReport(filledNavigationReportRequest)
        if (navigationReportResponse is Result.Success) {
            val navigationReport = navigationReportResponse.data
            actor.dispatch(BaladAction(NavigationReportActor.UPDATE_REPORTS, navigationReport))
        }
        // A failure is only logged, so the previously dispatched reports stay in place.
        if (navigationReportResponse is Result.Failed) {
            Logger.logException(navigationReportResponse.exception)
        }
    }
}
