package app.lanrato

import app.action.BaladAction
import logging.Logger
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.GetLanraToRequestEntity
import kotlinx.coroutines.flow.FlowCollector

// On every tick, fetches the reports for the current route progress and publishes them.
internal class ReportPullCollector(
    private val getLanraToRequestMapper: (RouteProgress?) -> GetLanraToRequestEntity?,
    private val actor: LanraToActor
) : FlowCollector<Unit> {
    /**
     * Runs once per tick. A null request from the mapper skips the tick without a fetch.
     */
    override suspend fun emit(value: Unit) {
        val routeProgressObject = actor.navigationProgressStore.state.navigationProgress?.routeProgress
        val filledLanraToRequest = getLanraToRequestMapper.invoke(routeProgressObject) ?: return
        val lanraToResponse = actor.lanraToRepository.getLanraTo(filledLanraToRequest)
        if (lanraToResponse is Result.Success) {
            val lanraTo = lanraToResponse.data
            // Success replaces the reports. Failure is only logged, so the previous reports stay
            // in place.
            actor.dispatch(BaladAction(LanraToActor.UPDATE_REPORTS, lanraTo))
        }
        if (lanraToResponse is Result.Failed) {
            Logger.logException(lanraToResponse.exception)
        }
    }
}
