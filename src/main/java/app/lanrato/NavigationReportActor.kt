/*
 * Turns navigation events into dispatched actions for report banners along the route, and sends
 * user reports to the server. startNavigationReportsPull starts a coroutine that polls the report
 * repository through ReportPullCollector, which dispatches the fetched reports. onRouteProgress
 * matches those reports against the current step and shows a banner when one is reached. As the
 * driver moves, it then updates the banner's distance, turns it into a questionnaire or hides it.
 * Each decision reads navigationReportStore state, so it depends on reducers having applied the
 * earlier dispatched actions; analytics calls go with banner clicks, closes and answers.
 */
package app.lanrato

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationReportRepository
import app.data.repository.NavigationRepositories
import app.dispatch.ScopeProvider
import logging.Logger
import app.receivers.ElapsedRealtimeSource
import app.reports.intervalFlow
import app.reports.latestPeriodically
import app.store.NavigationStateHolder2
import app.store.PickedLocationStateHolder
import app.store.RouteProgressState
import app.store.RoutingDataSource
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import ir.obredex.domain.entity.CloseViewCauseEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.GetNavigationReportRequestEntity
import ir.obredex.domain.entity.navigation.NavigationMapClickableItemEntity
import ir.obredex.domain.entity.lanrato.NavigationReportPanelEntity
import ir.obredex.domain.entity.lanrato.NavigationSendReportRequest
import ir.obredex.domain.entity.lanrato.ReportSource
import ir.obredex.domain.entity.lanrato.RouteProgressEntity
import ir.obredex.domain.entity.lanrato.ShowStepReportEntity
import ir.obredex.domain.entity.lanrato.ShowingReportBannerEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity
import ir.obredex.domain.entity.lanrato.mapActionToSource
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NavigationReportActor(
    dispatcher: ActionDispatcher,
    internal val navigationReportRepository: NavigationReportRepository,
    private val navigationReportStore: PickedLocationStateHolder,
    private val analyticsManager: NavigationRepositories,
    private val navigationConfigProvider: NavigationConfigSource,
    private val systemClockProvider: ElapsedRealtimeSource,
    private val navigationRouteStore: RoutingDataSource,
    private val fasterRouteStore: RouteProgressState,
    internal val navigationProgressStore: NavigationStateHolder2,
    private val scope: ScopeProvider
) : BaseActionCreator(dispatcher) {

    /**
     * Holds the running poll so clearReports can cancel it; each startNavigationReportsPull
     * replaces it.
     */
    private var reportPullJob: Job? = null

    init {
        // Publishes the repository's current panel list at construction, so the panel has items
        // before reloadReportPanelItems fetches new ones.
        updatePanelItems(navigationReportRepository.reportPanels)
    }

    private fun clearReports() {
        // Empties the report state and stops the poll; both reset and a new pull go through here.
        dispatch(BaladAction(CLEAR_REPORTS, Unit))
        reportPullJob?.cancel()
    }

    fun reset() {
        clearReports()
    }

    /** The speed (km/h) and the speed limit where the driver is. */
    fun updateSpeed(speed: Int, speedLimit: Int) {
        // The payload is Pair(speed, speedLimit) in that order, so reducers read first as speed
        // and second as limit.
        dispatch(BaladAction("ACTION_NAVIGATION_REPORT_UPDATE_SPEED", Pair(speed, speedLimit)))
    }

    fun startNavigationReportsPull(mapper: (RouteProgress?) -> GetNavigationReportRequestEntity?) {
        // Clearing first cancels any earlier job, so only one poll runs at a time.
        clearReports()

        reportPullJob = scope.scope.launch {
            // The timeout is read once when the job starts; later config changes do not reach a
            // running poll.
            val timeoutMillis = navigationConfigProvider.timeoutMillis

            // Ticks every fetchIntervalMillis; latestPeriodically is given the timeout in
            // milliseconds, and each emitted tick runs one fetch in ReportPullCollector.
            intervalFlow(navigationConfigProvider.fetchIntervalMillis)
                .latestPeriodically(timeoutMillis.toLong())
                .collect(ReportPullCollector(mapper, this@NavigationReportActor))
        }
    }

    fun onRouteProgress(routeProgressEntity: RouteProgressEntity) {
        // Runs before updateBannerProgress so the banner update reads state after any newly
        // consumed report has been dispatched.
        consumeMatchingStepReport(routeProgressEntity)
        updateBannerProgress(routeProgressEntity)
    }

    fun onReportMarkerClicked(clickedReport: NavigationMapClickableItemEntity.Report) {
        // Looks up reports by step id, then by cluster id; a missing step or no match gives null.
        val clickedStepReport = navigationReportStore.state.stepReportsMap
            ?.getOrElse(clickedReport.stepId) { null }
            ?.find { it.clusterId == clickedReport.clusterId }
        // Only a matched report that carries a banner is opened; any other click is logged with
        // the cluster id alone.
        if (clickedStepReport != null && clickedStepReport.banner != null) {
            analyticsManager.logTripStep(clickedStepReport)
            dispatch(BaladAction(MARKER_CLICKED, clickedStepReport))
        } else {
            analyticsManager.logPhoneCall(clickedReport.clusterId)
        }
    }

    /**
     * Hides the showing banner, logs the answer with its duration and, when the action maps to a
     * report source, sends a report at the snapped location.
     */
    fun onQuestionnaireAnswered(action: String, scope: CoroutineScope) {
        val showingReport = navigationReportStore.state.showingReportBannerEntity
        if (showingReport != null) {
            // The step report is taken before HIDE_REPORT so it stays usable after the banner
            // leaves state.
            val stepReport = showingReport.stepReport
            dispatch(BaladAction(HIDE_REPORT, Unit))
            // Gives -1 when no banner is in progress or no questionnaire was asked; otherwise, for
            // example, elapsed 12000 and start 9000 give 3000 ms.
            val durationToAnswer = navigationReportStore.state.inProgressBanner?.let {
                if (it.isQuestionnaireAsked) {
                    systemClockProvider.getElapsedRealtime() - it.questionnaireStartTimeInMillis
                } else -1L
            } ?: -1L
            analyticsManager.logTripBanner(
                stepReport.banner!!,
                action,
                durationToAnswer,
                navigationReportStore.state.userClickedBanner != null
            )
            // Actions with no source mapping are only logged and nothing is sent.
            val reportSourceForAction = action.mapActionToSource()
            if (reportSourceForAction != null) {
                val snappedLocation = navigationProgressStore.state.navigationProgress?.snappedLocation

                // Without a snapped location nothing is sent.
                if (snappedLocation != null) {
                    // A missing route session id is sent as an empty string.
                    val sendNavigationReportRequest = NavigationSendReportRequest(
                        snappedLocation.bearing,
                        stepReport.clusterId,
                        stepReport.edgeId,
                        stepReport.direction,
                        snappedLocation.latitude,
                        snappedLocation.longitude,
                        navigationRouteStore.getRouteSessionId() ?: "",
                        snappedLocation.speed,
                        stepReport.type,
                        reportSourceForAction
                    )

                    // The banner text is captured before launching so the log lines do not read
                    // state later.
                    val bannerText = stepReport.banner?.text
                    // Runs in the caller's scope, so the request lasts only as long as that scope.
                    scope.launch {
                        val response = navigationReportRepository.sendNavigationReport(sendNavigationReportRequest)
                        if (response is Result.Success) {
                            Logger.log("report banner $bannerText questionnaire submit successfully")
                        }
                        if (response is Result.Failed) {
                            Logger.error(response.exception, "report banner $bannerText questionnaire submit failed")
                        }
                    }

                }
            }
        }
    }

    // Consumes the first not yet consumed report of the current step that lies within 50 of the current position.
    private fun consumeMatchingStepReport(routeProgress: RouteProgressEntity) {
        navigationReportStore.state.stepReportsMap?.get(routeProgress.currentStep.getId())
            ?.find {
                val consumedReports = navigationReportStore.state.consumedStepReportIds
                // Matches within 50 either side, e.g. stepDistanceRemaining 320 and
                // distanceAlongGeometry 290 give 30 and match, while 380 gives 60 and does not;
                // consumed cluster ids are skipped, so each cluster is consumed once.
                !consumedReports.contains(it.clusterId) && routeProgress.stepDistanceRemaining.minus(it.distanceAlongGeometry)
                    .absoluteValue <= 50.0
            }?.let {
                // The report is marked consumed even when showStepReport does not show it.
                dispatch(BaladAction(CONSUME_REPORT, it))
                showStepReport(it, routeProgress)
            }
    }

    private fun showStepReport(it: StepReportEntity, routeProgress: RouteProgressEntity) {
        // Only banners with showInProgress true are shown.
        if (it.banner?.showInProgress == true) {
            dispatch(BaladAction(SHOW_REPORT, ShowStepReportEntity(routeProgress, it)))
        }
    }


    fun dismissReportByUser() {
        val state = navigationReportStore.state
        // Does nothing when no banner is showing.
        if (!state.hasShowingReportBanner) {
            return
        }
        val showingReport = state.showingReportBannerEntity!!
        // Logs before hiding because the log reads the showing banner and the click flag from
        // state.
        analyticsManager.logBannerClosed(showingReport.stepReport.banner!!, CloseViewCauseEntity.USER, state.userClickedBanner != null)
        dispatch(BaladAction(HIDE_REPORT, Unit))
    }

    /**
     * Acts only while a banner is in progress: it hides the banner, updates its distance or runs
     * the questionnaire.
     */
    private fun updateBannerProgress(routeProgress: RouteProgressEntity) {
        val localState = navigationReportStore.state
        val inProgressReportId = localState.inProgressBanner
        if (inProgressReportId != null) {
            val stepReport = inProgressReportId.stepReport
            val banner = stepReport.banner!!
            val distance = inProgressReportId.distance
            val hasButtons = banner.buttons.isNotEmpty()
            // && binds before ||: a tunnel always hides the banner, while a negative distance
            // hides it only when it has no buttons.
            if (routeProgress.inTunnel || distance < 0.0 && !hasButtons) {
                analyticsManager.logBannerClosed(banner, CloseViewCauseEntity.AUTOMATICALLY, false)
                dispatch(BaladAction(HIDE_REPORT, Unit))
            } else {
                // Distance is recomputed only while not negative; once a banner with buttons has
                // gone negative, only the questionnaire check runs.
                if (!(distance < 0.0)) {
                    dispatch(
                        BaladAction(
                            UPDATE_DISTANCE,
                            inProgressReportId.calculateNewDistance(routeProgress.distanceTraveled)
                        )
                    )
                }
                // Negative distances also satisfy <= 50, so a passed banner with buttons keeps
                // being checked for expiry.
                if (hasButtons && distance <= 50.0) {
                    handleQuestionnaire(inProgressReportId)
                }
            }
        }
    }

    /**
     * The first call starts the questionnaire with the current elapsed time; later calls hide the
     * banner once it has expired.
     */
    private fun handleQuestionnaire(shownReport: ShowingReportBannerEntity.InProgress) {
        val banner = shownReport.stepReport.banner!!
        if (shownReport.isQuestionnaireAsked) {
            if (isQuestionnaireExpired(shownReport, banner.questionDuration)) {
                analyticsManager.logBannerClosed(banner, CloseViewCauseEntity.AUTOMATICALLY, false)
                dispatch(BaladAction(HIDE_REPORT, Unit))
            }
        } else {
            dispatch(BaladAction(SHOW_AS_QUESTIONNAIRE, systemClockProvider.getElapsedRealtime()))
        }
    }

    private fun isQuestionnaireExpired(
        progress: ShowingReportBannerEntity.InProgress,
        duration: Long
    ): Boolean {
        // For example, start 5000, now 16000 and duration 10000 give 11000, which exceeds 10000
        // and so expires; a duration below 1 never expires.
        val questionnaireDuration = (systemClockProvider.getElapsedRealtime() - progress.questionnaireStartTimeInMillis)
        return 1 <= duration && duration < questionnaireDuration
    }


    fun logCamera(selectedCameraIndex: Int, numberOfCameras: Int) {
        // Logs once per banner through the LOG_CAMERA flag, and only when distance is 0 or less.
        val inProgress = navigationReportStore.state.inProgressBanner?.takeIf {
            !it.isCameraLogged && !(it.distance > 0.0)
        }
        if (inProgress != null) {
            analyticsManager.logVoiceCommand(inProgress.stepReport.clusterId, selectedCameraIndex, numberOfCameras)
            dispatch(BaladAction(LOG_CAMERA, Unit))
        }
    }

    fun sendPanelReport(report: NavigationReportPanelEntity, scope: CoroutineScope) {
        // Returns without sending when no panel location is set; the cluster id is sent empty, the
        // way id defaults to empty and the source is USER.
        val location = navigationReportStore.state.sendReportFromPanelLocation ?: return
        val sendNavigationReportRequest = NavigationSendReportRequest(
            location.bearing,
            "",
            navigationReportStore.state.sendReportFromPanelWayId ?: "",
            navigationReportStore.state.sendReportFromPanelWayDirection,
            location.latitude,
            location.longitude,
            navigationRouteStore.getRouteSessionId() ?: "",
            location.speed,
            report.type,
            ReportSource.USER
        )
        scope.launch {
            val response = navigationReportRepository.sendNavigationReport(sendNavigationReportRequest)
            if (response is Result.Success) {
                Logger.log("send report ${report.title} from panel succeed")
            }
            if (response is Result.Failed) {
                Logger.error(response.exception, "send report ${report.title} from panel failed")
            }
        }
    }

    fun reloadReportPanelItems() {
        // On failure the current panel items stay as they are.
        scope.scope.launch {
            val panelsEntity = navigationReportRepository.fetchNavigationReportPanels()
            if (panelsEntity is Result.Success) {
                updatePanelItems(panelsEntity.data)
            }
            if (panelsEntity is Result.Failed) {
                Logger.error(panelsEntity.exception, " reload report panel failed")
            }
        }
    }

    private fun updatePanelItems(panels: List<NavigationReportPanelEntity>) {
        dispatch(
            BaladAction(
                UPDATE_REPORT_PANEL_ITEMS,
                panels
            )
        )
    }


    fun showPanel() {
        dispatch(BaladAction(SHOW_REPORT_PANEL, Unit))
    }

    fun hidePanel() {
        dispatch(BaladAction(HIDE_REPORT_PANEL, Unit))
    }

    /**
     * Action type strings the reducers switch on; CLEAR_REPORTS is private, so clearing is only
     * reached through reset and startNavigationReportsPull.
     */
    companion object {
        const val SHOW_REPORT = "ACTION_NAVIGATION_REPORT_SHOW"
        const val HIDE_REPORT = "ACTION_NAVIGATION_REPORT_HIDE"
        const val UPDATE_REPORTS = "ACTION_NAVIGATION_REPORT_UPDATE_REPORTS"
        const val CONSUME_REPORT = "ACTION_NAVIGATION_REPORT_CONSUME_REPORT"
        const val UPDATE_DISTANCE = "ACTION_NAVIGATION_REPORT_UPDATE_DISTANCE"
        const val SHOW_AS_QUESTIONNAIRE = "ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE"
        const val MARKER_CLICKED = "ACTION_NAVIGATION_REPORT_MARKER_CLICKED"
        private const val CLEAR_REPORTS = "ACTION_NAVIGATION_REPORT_CLEAR_REPORTS"
        const val LOG_CAMERA = "ACTION_NAVIGATION_REPORT_LOG_CAMERA"
        const val UPDATE_REPORT_PANEL_ITEMS = "ACTION_NAVIGATION_REPORT_UPDATE_PANEL_ITEMS"
        const val SHOW_REPORT_PANEL = "ACTION_NAVIGATION_REPORT_SHOW_PANEL"
        const val HIDE_REPORT_PANEL = "ACTION_NAVIGATION_REPORT_HIDE_PANEL"
    }
}
