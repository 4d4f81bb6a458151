/*
 * Keeps the air-pollution overlay state and turns dispatched actions into state changes, which are
 * read back through the overlay-state properties. Incoming data, node updates, failures, expiry
 * and visibility settings all enter through run. Each handler copies the immutable state.
 * Visibility changes always notify listeners with code 4. Every other change goes through
 * applyState, which notifies only when something relevant changed. Listeners get a numeric refresh
 * code through sendWithCode, not the state itself.
 */
package app.store

import android.util.Pair
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import app.state2.AirPollutionStoreState
import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity
import ir.obredex.domain.entity.airpollution.isNullOrExpired

class AirPollutionStore(actionDispatcher: ActionDispatcher) :
    BaseRequest(actionDispatcher, 5000), AirPollutionOverlayState {

    private var state: AirPollutionStoreState = AirPollutionStoreState()
    lateinit var navigationViewStore: NavigationRepositories
    override val isLoading: Boolean
        get() = state.airPollution.isNullOrExpired()

    override val hasError: Boolean
        get() = state.airPollution.isNullOrExpired()

    override val airPollutionNode: AirPollutionNodeEntity?
        get() = state.airPollutionNode

    override val isVisible: Boolean
        get() = state.airPollutionIsVisible

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_AIR_POLLUTION_RECEIVED" -> {
                val new = baladActions.payload as AirPollutionEntity
                applyState(state.copy(airPollution = new), 1)
            }
            "ACTION_AIR_POLLUTION_NODE_UPDATE" -> {
                val new = baladActions.payload as AirPollutionNodeEntity?
                if (state.airPollution.isNullOrExpired()) {
                    applyState(
                        state.copy(airPollutionNode = null),
                        3
                    )
                } else {
                    // A node is kept only while the overlay is visible and the payload is
                    // non-null. For example, with visible=false and node N, null is stored, and if
                    // the old node was also null no refresh is sent.
                    val node = if (new != null && state.airPollutionIsVisible) new else null
                    applyState(state.copy(airPollutionNode = node), 1)
                }
            }
            "ACTION_AIR_POLLUTION_FAILED",
            "ACTION_AIR_POLLUTION_EXPIRED" -> {
                // Drops both data and node. A refresh is sent only if the data was valid before or
                // a node was selected, so repeated failures stay silent.
                applyState(
                    state.copy(airPollutionNode = null, airPollution = null),
                    1
                )
            }
            "ACTION_SETTING_CHANGED" -> {
                val setting = baladActions.payload as Pair<String, Any>
                // Changes to any other setting key are ignored.
                if (setting.first == "KEY_MAP_AIR_POLLUTION_VISIBILITY") {
                    val newIsOn = setting.second as Boolean
                    updateVisibility(newIsOn)
                }
            }
            "ACTION_SETTINGS_RELOAD_FROM_LOCAL" -> {
                val settings = baladActions.payload as Map<String, Any>
                // A missing key yields null, which updateVisibility treats as visible.
                val newIsOn = settings["KEY_MAP_AIR_POLLUTION_VISIBILITY"] as Boolean?
                updateVisibility(newIsOn)
            }
        }
    }

    private fun updateVisibility(newIsOn: Boolean?) {
        // A null value, meaning no stored setting, shows the overlay. The refresh is sent even
        // when visibility did not change. This does not itself clear the current node.
        state = state.copy(airPollutionIsVisible = newIsOn ?: true)
        sendWithCode(4)
    }

    /**
     * applies the new state and refreshes the views based on previous and new state
     * @param newState the new state
     * @param refreshReason the reason for refreshing the views
     */
    private fun applyState(newState: AirPollutionStoreState, refreshReason: Int) {
        // the air pollution has just become null or expired
        val refreshDueToNewExpiredAirPollution =
            newState.airPollution.isNullOrExpired() && !state.airPollution.isNullOrExpired()

        // whether the selected node stays the same
        val nodeUnchanged = newState.airPollutionNode == state.airPollutionNode

        // Both flags above compare the new state with the old one, so the field may be replaced
        // only after they are computed.
        state = newState
        // refresh the views unless nothing relevant has changed
        if (refreshDueToNewExpiredAirPollution || !nodeUnchanged) {
            sendWithCode(refreshReason)
        }
    }
}
