/*
 * run changes the reports, the panel items and the banner distance from dispatched actions and
 * usually sends a code. clearBanner, showStepReport, onQuestionnaireAsked and userClickedReport
 * replace the banner directly and send no code. The panel's location is read from the progress
 * store when the panel opens.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationReportRepository
import app.state2.NavigationReportStoreState
import ir.obredex.domain.entity.lanrato.NavigationReportPanelEntity
import ir.obredex.domain.entity.lanrato.NavigationReportResponse
import ir.obredex.domain.entity.lanrato.ShowStepReportEntity
import ir.obredex.domain.entity.lanrato.ShowingReportBannerEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity

/**
 * Holds the navigation reports along the route, the banner being shown and the report panel.
 * Codes: 1 banner distance changed, 2 reports updated, 4 panel items updated, 5 the report panel opened
 * (with the snapped fix and way of the latest progress, where a report from the panel is sent from).
 * The banner itself is set by the navigation coordinator through the public methods below.
 */
class NavigationReportStore(
    dispatcher: ActionDispatcher,
    navigationReportRepository: NavigationReportRepository,
    private val navigationProgressStore: NavigationStateHolder2
) : BaseRequest(dispatcher, 6100), PickedLocationStateHolder {

    /**
     * The panel items are read once from the repository when the store is built. After that, only
     * ACTION_NAVIGATION_REPORT_UPDATE_PANEL_ITEMS changes them.
     */
    override var state: NavigationReportStoreState = NavigationReportStoreState(reportPanelItems = navigationReportRepository.reportPanels)
        private set

    fun clearBanner() {
        state = state.copy(showingReportBannerEntity = null)
    }

    fun showStepReport(action: BaladAction<*>) {
        val entity = action.payload as ShowStepReportEntity
        val clusterId = entity.stepReport.clusterId
        // Counts how often each cluster has been shown. For example, a map of {7: 2} becomes {7:
        // 3} when cluster 7 is shown again, and a cluster not yet in the map starts at 1.
        state = state.copy(
            showingReportBannerEntity = ShowingReportBannerEntity.InProgress.create(entity.stepReport, entity.routeProgress),
            showedReportsMap = state.showedReportsMap + (clusterId to (state.showedReportsMap[clusterId] ?: 0) + 1)
        )
    }

    fun onQuestionnaireAsked(action: BaladAction<*>) {
        // Returns without any change when the state holds no in-progress banner.
        val inProgress = state.inProgressBanner ?: return
        state = state.copy(showingReportBannerEntity = inProgress.questionnaireAsked(action.payload as Long))
    }

    fun userClickedReport(action: BaladAction<*>) {
        state = state.copy(showingReportBannerEntity = ShowingReportBannerEntity.UserClicked(action.payload as StepReportEntity))
    }

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_NAVIGATION_REPORT_CLEAR_REPORTS" -> {
                // Every other field goes back to its default, but the panel items are carried
                // over, because no report action reloads them from the repository.
                state = NavigationReportStoreState(reportPanelItems = state.reportPanelItems)
                sendWithCode(2)
            }
            "ACTION_NAVIGATION_REPORT_UPDATE_REPORTS" -> {
                val response = action.payload as NavigationReportResponse
                state = state.copy(
                    stepReportsMap = response.reports,
                    reportsFeatureCollection = response.featureCollection
                )
                sendWithCode(2)
            }
            "ACTION_NAVIGATION_REPORT_CONSUME_REPORT" -> {
                val stepReport = action.payload as StepReportEntity
                state = state.copy(
                    lastConsumedStepReport = stepReport,
                    consumedStepReportIds = state.consumedStepReportIds + stepReport.clusterId
                )
            }
            "ACTION_NAVIGATION_REPORT_UPDATE_DISTANCE" -> {
                // The early return also skips code 1, so a distance update that arrives without an
                // in-progress banner notifies no one.
                val inProgress = state.inProgressBanner ?: return
                state = state.copy(showingReportBannerEntity = inProgress.distanceUpdated(action.payload as Double))
                sendWithCode(1)
            }
            "ACTION_NAVIGATION_REPORT_LOG_CAMERA" -> {
                val inProgress = state.inProgressBanner ?: return
                state = state.copy(showingReportBannerEntity = inProgress.cameraLogged())
            }
            "ACTION_NAVIGATION_REPORT_SHOW_PANEL" -> {
                // The location and way are taken at the moment the panel opens, not when a report
                // is sent later. With no progress yet, the location and way id become null and the
                // direction becomes an empty string.
                val progress = navigationProgressStore.state.navigationProgress
                val way = progress?.routeProgress?.currentWayId()
                state = state.copy(
                    sendReportFromPanelLocation = progress?.snappedLocation,
                    sendReportFromPanelWayId = way?.wayId?.toString(),
                    sendReportFromPanelWayDirection = way?.direction?.toString() ?: ""
                )
                sendWithCode(5)
            }
            "ACTION_NAVIGATION_REPORT_UPDATE_PANEL_ITEMS" -> {
                state = state.copy(reportPanelItems = action.payload as List<NavigationReportPanelEntity>)
                sendWithCode(4)
            }
        }
    }
}
