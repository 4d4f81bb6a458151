/*
 * Decides which navigation screen elements are visible from a set of inputs. These are the
 * instruction list, report panel, story, faster-route and parking banners, and screen orientation.
 * run and the show/hide methods rebuild affected flags through the predicate functions, then send
 * code 1. Each predicate takes defaults read from this store's current state and the injected
 * sibling stores. A caller therefore passes only the input that is changing. This matters inside
 * state.copy, where state still holds the old values.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.geo.ScreenHelper
import app.state2.NavigationViewsCoordinatorStoreState

class NavigationViewsStore(
    actionDispatcher: ActionDispatcher,
    private val navigationReportStore: PickedLocationStateHolder,
    private val navigationStoryStore: NavigationStoryProvider,
    private val fasterRouteStore: RouteProgressState,
    private val navigationParkingStore: StateHolder,
    private val screenHelper: ScreenHelper
) :
    BaseRequest(actionDispatcher, 6300), NavigationViewsStateProvider {
    override var state: NavigationViewsCoordinatorStoreState = NavigationViewsCoordinatorStoreState()
        private set


    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_NAVIGATION_VIEWS_COORDINATOR_INSTRUCTION_LIST_VISIBILITY_CHANGED" -> {
                val isVisible = action.payload as Boolean
                // isVisible is passed explicitly to every predicate because
                // state.instructionListVisibility is not yet updated while the copy arguments are
                // evaluated.
                state =
                    state.copy(
                        instructionListVisibility = isVisible,
                        reportPanelButtonVisibility = canShowInstructionList(isVisible),
                        soundButtonVisibility = canShowActionButtons(instructionListVisible = isVisible),
                        speedometerVisibility = isHidden(isVisible),
                        isInstructionCompact = isActionBarVisible(instructionListVisible = isVisible),
                        bottomSheetVisibility = canShowPanel(instructionListVisible = isVisible),
                    )
                sendWithCode(1)
            }

            "ACTION_NAVIGATION_REPORT_HIDE_PANEL" -> {
                // Hiding the report panel restores the instruction view in landscape and may
                // re-enable the bottom sheet if the instruction list is also hidden.
                state =
                    state.copy(
                        instructionViewVisibility = canShowReportPanel(false),
                        isInstructionCompact = isActionBarVisible(isReportPanelVisible = false),
                        bottomSheetVisibility = canShowPanel(reportPanelVisible = false),
                        reportPanelVisibility = false
                    )
                sendWithCode(1)
            }

            "ACTION_NAVIGATION_REPORT_SHOW_PANEL" -> {
                state =
                    state.copy(
                        instructionViewVisibility = canShowReportPanel(true),
                        isInstructionCompact = isActionBarVisible(isReportPanelVisible = true),
                        bottomSheetVisibility = canShowPanel(reportPanelVisible = true),
                        reportPanelVisibility = true
                    )
                sendWithCode(1)
            }

            "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                // Reset restores defaults without sending a refresh.
                state = NavigationViewsCoordinatorStoreState()
            }

            "ACTION_NAVIGATION_PARKING_VIEW_VISIBILITY_CHANGED" -> {
                // Only the sound button and instruction compactness depend on the parking banner,
                // so the other flags are left as they are.
                val isVisible = action.payload as Boolean
                state =
                    state.copy(
                        soundButtonVisibility = canShowActionButtons(parkingVisible = isVisible),
                        isInstructionCompact = isActionBarVisible(parkingVisible = isVisible)
                    )
                sendWithCode(1)
            }

            "ACTION_NAVIGATION_VIEWS_COORDINATOR_SHOW_ACTION_BUTTONS" -> {
                // Recomputes these flags entirely from current inputs, picking up sibling stores'
                // changes without any override.
                state =
                    state.copy(
                        instructionViewVisibility = canShowReportPanel(),
                        reportPanelButtonVisibility = canShowInstructionList(),
                        soundButtonVisibility = canShowActionButtons(),
                        speedometerVisibility = isHidden(),
                        isInstructionCompact = isActionBarVisible(),
                    )
                sendWithCode(1)
            }
        }
    }

    /**
     * The explicit true overrides whatever the faster-route store currently reports for hasRoute.
     * The other show/hide methods follow the same pattern for their banners.
     */
    fun showFasterRoute() {
        state =
            state.copy(
                soundButtonVisibility = canShowActionButtons(routeVisible = true),
                isInstructionCompact = isActionBarVisible(routeVisible = true)
            )
        sendWithCode(1)
    }

    fun showReport() {
        state =
            state.copy(
                soundButtonVisibility = canShowActionButtons(reportVisible = true),
                isInstructionCompact = isActionBarVisible(reportVisible = true)
            )
        sendWithCode(1)
    }

    fun showStory() {
        state =
            state.copy(
                soundButtonVisibility = canShowActionButtons(storyVisible = true),
                isInstructionCompact = isActionBarVisible(storyVisible = true)
            )
        sendWithCode(1)
    }

    fun hideFasterRoute() {
        state =
            state.copy(
                soundButtonVisibility = canShowActionButtons(routeVisible = false),
                isInstructionCompact = isActionBarVisible(routeVisible = false)
            )
        sendWithCode(1)
    }

    fun hideReport() {
        state =
            state.copy(
                soundButtonVisibility = canShowActionButtons(reportVisible = false),
                isInstructionCompact = isActionBarVisible(reportVisible = false)
            )
        sendWithCode(1)
    }

    fun hideStory() {
        state =
            state.copy(
                soundButtonVisibility = canShowActionButtons(storyVisible = false),
                isInstructionCompact = isActionBarVisible(storyVisible = false)
            )
        sendWithCode(1)
    }

    /**
     * The instruction view is compact when the list is hidden and at least one banner or the
     * report panel is showing. For example, with the list hidden and only the parking banner
     * visible, it is true. With the list open, it is always false.
     */
    fun isActionBarVisible(
        instructionListVisible: Boolean = state.instructionListVisibility,
        reportVisible: Boolean = navigationReportStore.state.hasShowingReportBanner,
        storyVisible: Boolean = navigationStoryStore.state.hasStories,
        routeVisible: Boolean = fasterRouteStore.hasRoute(),
        parkingVisible: Boolean = navigationParkingStore.state?.isBannerVisible == true,

        isReportPanelVisible: Boolean = state.reportPanelVisibility,
    ) =
        !instructionListVisible &&
                (reportVisible || storyVisible || routeVisible || parkingVisible || isReportPanelVisible)

    /**
     * The bottom sheet shows only when neither the instruction list nor the report panel is open.
     */
    fun canShowPanel(
        instructionListVisible: Boolean = state.instructionListVisibility,
        reportPanelVisible: Boolean = state.reportPanelVisibility
    ) = !instructionListVisible && !reportPanelVisible

    /**
     * In landscape the instruction view gives way to an open report panel. In portrait it always
     * stays shown.
     */
    fun canShowReportPanel(reportPanelVisible: Boolean = state.reportPanelVisibility) =
        if (screenHelper.isLandscape()) !reportPanelVisible else true

    /**
     * Feeds reportPanelButtonVisibility. In portrait the button hides while the instruction list
     * is open, and in landscape it is always shown.
     */
    fun canShowInstructionList(instructionListVisible: Boolean = state.instructionListVisibility) =
        if (screenHelper.isLandscape()) true else !instructionListVisible

    fun canShowActionButtons(
        instructionListVisible: Boolean = state.instructionListVisibility,
        reportVisible: Boolean = navigationReportStore.state.hasShowingReportBanner,
        storyVisible: Boolean = navigationStoryStore.state.hasStories,
        routeVisible: Boolean = fasterRouteStore.hasRoute(),
        parkingVisible: Boolean = navigationParkingStore.state?.isBannerVisible == true,
    ) =
        if (screenHelper.isLandscape()) {
            // Landscape has room for the action buttons alongside everything else.
            true
        } else {
            // In portrait the buttons show only when no list or banner is on screen. For example,
            // an active faster route alone makes this false.
            !instructionListVisible && !routeVisible && !reportVisible && !storyVisible && !parkingVisible
        }

    /**
     * Used for the speedometer, which is visible exactly when the instruction list is not.
     */
    fun isHidden(visible: Boolean = state.instructionListVisibility) = !visible
}
