/*
 * Decides which single navigation banner is on screen: faster route, report, report questionnaire,
 * report marker, story or parking. Show actions first hand their payload to the store that owns
 * it, then call showNextBanner. That method walks NavigationActionOrder.actionNames and shows each
 * banner that both passes canDispatch and has content in its store. Before recording the new
 * banner in state.currentlyDisplayedBannerAction, it hides the one shown so far. Hide actions
 * clear the owning store, hide its view, clear this state and rerun showNextBanner so a waiting
 * banner can appear. The constructor takes interfaces, but the code casts them to concrete stores,
 * and those casts throw if another implementation is passed in.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import app.geo.NavigationActionOrder
import app.state2.NavigationBannersCoordinatorStoreState
import ir.obredex.domain.entity.CloseViewCauseEntity

class NavigationCoordinatorStoreImpl(
    dispatcher: ActionDispatcher,
    private val viewsCoordinatorStore: NavigationViewsStateProvider,
    private val navigationReportStore: PickedLocationStateHolder,
    private val navigationStoryStore: NavigationStoryProvider,
    private val navigationParkingStore: StateHolder,
    private val fasterRouteStore: RouteProgressState,
    private val analyticsManager: NavigationRepositories,
    private val navigationEventStore: NavigationStateHolder2
) : BaseRequest(dispatcher, 8800),
    PoiStateProvider {
    override var state = NavigationBannersCoordinatorStoreState()
        private set
    override fun run(action: BaladAction<*>) {
        when (action.type) {

            "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                // A reset swaps in a fresh default state. It hides no view and sends no code.
                state = NavigationBannersCoordinatorStoreState()
            }
            "ACTION_NAVIGATION_PARKING_SHOW_BANNER" -> {
                showNextBanner()
            }
            "ACTION_NAVIGATION_PARKING_VIEW_VISIBILITY_CHANGED" -> {
                val visibility = action.payload as Boolean
                // Only a hide triggers anything. Clearing the state here lets showNextBanner pick
                // another banner without preempting parking.
                if (!visibility) {
                    state = state.clear()
                    showNextBanner()
                }
            }

            // FASTER ROUTE
            "ACTION_FASTER_ROUTE_ALERT_HIDE" -> {
                (fasterRouteStore as NavigationRouteStore).userRejectedFasterRoute(action)
                // Sends the same code 2 that hideCurrentBanner uses when the faster route is
                // preempted, so both paths look alike to listeners.
                sendWithCode(2)
                (viewsCoordinatorStore as NavigationViewsStore).hideFasterRoute()
                state = state.clear()
                showNextBanner()
            }
            "ACTION_FASTER_ROUTE_ALERT_SHOW" -> {
                (fasterRouteStore as NavigationRouteStore).updateRouteProgress(action)
                showNextBanner()
            }

            // NAVIGATION STORY ALERT
            "ACTION_NAVIGATION_STORY_HIDE" -> {
                (navigationStoryStore as NavigationStoryStore).clearStories()
                sendWithCode(4)
                (viewsCoordinatorStore as NavigationViewsStore).hideStory()
                state = state.clear()
                showNextBanner()
            }
            "ACTION_NAVIGATION_STORY_SHOW" -> {
                (navigationStoryStore as NavigationStoryStore).setStories(action)
                showNextBanner()
            }
            "ACTION_NAVIGATION_STORY_UPDATE_CURRENT_SPEED" -> {
                val speed = action.payload as Int
                state = state.copy(currentSpeed = speed)
                // Reconsiders the story only when stories exist, none is showing yet and the new
                // speed is within the limit. Otherwise every speed update would rerun banner
                // selection.
                if (navigationStoryStore.state.hasStories
                    && state.currentlyDisplayedBannerAction != "ACTION_NAVIGATION_STORY_SHOW"
                    && canShowStory()
                ) {
                    showNextBanner()
                }
            }

            // REPORT ALERT
            "ACTION_NAVIGATION_REPORT_HIDE" -> {
                (navigationReportStore as NavigationReportStore).clearBanner()
                sendWithCode(8)
                (viewsCoordinatorStore as NavigationViewsStore).hideReport()
                state = state.clear()
                showNextBanner()
            }
            "ACTION_NAVIGATION_REPORT_SHOW" -> {
                (navigationReportStore as NavigationReportStore).showStepReport(action)
                showNextBanner()
            }
            "ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE" -> {
                // A questionnaire request is ignored when the report store holds no report banner.
                if (navigationReportStore.state.reportBanner != null) {
                    (navigationReportStore as NavigationReportStore).onQuestionnaireAsked(action)
                    showNextBanner()
                }
            }
            "ACTION_NAVIGATION_REPORT_MARKER_CLICKED" -> {
                (navigationReportStore as NavigationReportStore).userClickedReport(action)
                showNextBanner()
            }
        }
    }

    /**
     * Checks each entry in the order given by NavigationActionOrder, and the loop does not stop at
     * the first match. Because canDispatch reads state that dispatchBannerAction has just changed,
     * a later entry is judged against a banner shown earlier in the same pass.
     */
    private fun showNextBanner() {
        for (action in NavigationActionOrder.actionNames) {
            when {
                action == "ACTION_FASTER_ROUTE_ALERT_SHOW"
                        && canDispatch("ACTION_FASTER_ROUTE_ALERT_SHOW") -> {
                    if (fasterRouteStore.hasRoute()) {
                        dispatchBannerAction("ACTION_FASTER_ROUTE_ALERT_SHOW")
                        (viewsCoordinatorStore as NavigationViewsStore).showFasterRoute()
                        sendWithCode(1)
                    }
                }

                action == "ACTION_NAVIGATION_REPORT_SHOW"
                        && canDispatch("ACTION_NAVIGATION_REPORT_SHOW") -> {
                    // Report banner not yet asked as a questionnaire
                    navigationReportStore.state.inProgressBanner?.run {
                        if(!this.isQuestionnaireAsked) {
                            dispatchBannerAction("ACTION_NAVIGATION_REPORT_SHOW")
                            (viewsCoordinatorStore as NavigationViewsStore).showReport()
                            sendWithCode(5)
                        }
                    }
                }
                action == "ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE"
                        && canDispatch("ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE") -> {
                    // Report banner already asked as a questionnaire
                    navigationReportStore.state.inProgressBanner?.run {
                        if (this.isQuestionnaireAsked) {
                            dispatchBannerAction("ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE")
                            (viewsCoordinatorStore as NavigationViewsStore).showReport()
                            sendWithCode(6)
                        }
                    }
                }
                action == "ACTION_NAVIGATION_REPORT_MARKER_CLICKED"
                        && canDispatch("ACTION_NAVIGATION_REPORT_MARKER_CLICKED") -> {
                    // A report marker was clicked
                    navigationReportStore.state.userClickedBanner?.run {
                        dispatchBannerAction("ACTION_NAVIGATION_REPORT_MARKER_CLICKED")
                        (viewsCoordinatorStore as NavigationViewsStore).showReport()
                        sendWithCode(7)
                    }
                }
                action == "ACTION_NAVIGATION_STORY_SHOW"
                        && canDispatch("ACTION_NAVIGATION_STORY_SHOW") -> {
                    // Story banner, only when the current speed allows it
                    if (navigationStoryStore.state.hasStories
                        && canShowStory()
                    ) {
                        // Logs the story id, or "-1" when there is none, with the share of the
                        // route travelled truncated to whole percent (0.427 becomes 42.7 and then
                        // 42) and the distance truncated to a Long. Missing route progress logs 0
                        // for both.
                        val routeProgress = navigationEventStore.state.navigationProgress?.routeProgress
                        analyticsManager.logTripTiming(
                            navigationStoryStore.state.currentStoryId
                                ?: "-1",
                            ((routeProgress?.fractionTraveled() ?: 0.0) * 100).toInt(),
                            (routeProgress?.distanceTraveled() ?: 0.0).toLong()
                        )
                        dispatchBannerAction("ACTION_NAVIGATION_STORY_SHOW")
                        (viewsCoordinatorStore as NavigationViewsStore).showStory()
                        sendWithCode(3)
                    }
                }
                action == "ACTION_NAVIGATION_PARKING_SHOW_BANNER"
                        && canDispatch("ACTION_NAVIGATION_PARKING_SHOW_BANNER") -> {
                    // A null parking state, a null list or an empty list all skip the parking
                    // banner.
                    navigationParkingStore.state?.parkingEntities?.run {
                        if (this.isNotEmpty()) {
                            dispatchBannerAction("ACTION_NAVIGATION_PARKING_SHOW_BANNER")
                            (navigationParkingStore as NavigationParkingStore).showParkingList()
                            sendWithCode(9)
                        }
                    }
                }
            }
        }
    }

    /**
     * With no known speed the story is never shown. With no maxSpeedKmh the limit is
     * Int.MAX_VALUE, so any speed passes. The check is inclusive: a speed of 50 against a limit of
     * 50 passes, while 60 against 50 fails.
     */
    private fun canShowStory(): Boolean {
        val currentSpeed = state.currentSpeed?.toInt() ?: return false
        val maxSpeed =
            navigationStoryStore.state.storyConditions?.maxSpeedKmh ?: Int.MAX_VALUE
        return currentSpeed <= maxSpeed

    }

    /**
     * The previous action passed in may be null when no banner is recorded. How null is treated is
     * up to NavigationActionOrder.isOrderedAfter.
     */
    private fun canDispatch(action: String): Boolean {
        return NavigationActionOrder.isOrderedAfter(
            currentActionName = action,
            previousActionName = state.currentlyDisplayedBannerAction
        )
    }

    /**
     * Hides whatever is shown because a banner of higher priority takes its place. Report and
     * story closings are logged with the PRIORITY cause before their view is hidden, and each case
     * sends the same code as its explicit hide action. For parking the code only reports
     * visibility as false and sends 10; it hides no view here. Report closing needs reportBanner
     * to be non-null, and the !! throws otherwise. A null or unlisted current action does nothing.
     */
    private fun hideCurrentBanner() {
        val viewsStore = viewsCoordinatorStore as NavigationViewsStore
        when (state.currentlyDisplayedBannerAction) {
            "ACTION_FASTER_ROUTE_ALERT_SHOW" -> {
                viewsStore.hideFasterRoute()
                sendWithCode(2)
            }
            "ACTION_NAVIGATION_REPORT_MARKER_CLICKED",
            "ACTION_NAVIGATION_REPORT_SHOW",
            "ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE" -> {
                analyticsManager.logBannerClosed(
                    navigationReportStore.state.reportBanner!!,
                    CloseViewCauseEntity.PRIORITY,
                    navigationReportStore.state.userClickedBanner != null
                )
                viewsStore.hideReport()
                sendWithCode(8)
            }
            "ACTION_NAVIGATION_STORY_SHOW" -> {
                val storyId = navigationStoryStore.state.currentStoryId ?: "-1"
                analyticsManager.logStoryClosed(
                    storyId,
                    CloseViewCauseEntity.PRIORITY,
                    null,
                    null
                )
                viewsStore.hideStory()
                sendWithCode(4)
            }
            "ACTION_NAVIGATION_PARKING_SHOW_BANNER" -> {
                analyticsManager.onVisibilityChanged(false)
                sendWithCode(10)
            }
        }

    }


    /**
     * The hide must come before the state update. Reversed, hideCurrentBanner would see the new
     * banner and hide that one instead of the old.
     */
    private fun dispatchBannerAction(action: String) {
        hideCurrentBanner()
        state = state.copy(currentlyDisplayedBannerAction = action)
    }
}
