/*
 * Holds indoor-map state and updates it from dispatched actions. run matches the action type
 * string, replaces the immutable state with a modified copy, then calls sendWithCode with a code
 * from 1 to 5 for that action. The getters read straight from the current state, so they see each
 * change once the copy is assigned. Changing floor also records that floor under the shown
 * building's token, so floorIndexes keeps the last floor chosen for each building.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.IndoorStoreState
import ir.obredex.domain.entity.indoor.IndoorCollectionEntity
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity

class IndoorStore(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 2400),
    IndoorState {

    private var state: IndoorStoreState = IndoorStoreState()

    override val indoorDetails: IndoorDetailsEntity?
        get() = state.showingIndoorDetails

    override val indoorCollection: IndoorCollectionEntity?
        get() = state.currentReceivedIndoorCollectionEntity

    override val floorIndexes: Map<String, Int>?
        get() = state.lastShowedIndoorFloor

    override val selectedFloor: Int
        get() = state.showingFloorPosition

    /**
     * A null or unknown type leaves the state unchanged and sends nothing. Payloads are cast
     * unchecked, so a payload of the wrong class throws ClassCastException.
     */
    override fun run(baladActions: BaladAction<*>) {
        val type = baladActions.type
        if (type != null) {
            when (type) {
                "ACTION_INDOOR_BOX_RECEIVED" -> {
                    state =
                        state.copy(currentReceivedIndoorCollectionEntity = baladActions.payload as IndoorCollectionEntity)
                    sendWithCode(1)
                }
                "ACTION_INDOOR_DETAILS_SHOW" -> {
                    state =
                        state.copy(showingIndoorDetails = baladActions.payload as IndoorDetailsEntity)
                    sendWithCode(2)
                }
                "ACTION_INDOOR_DETAILS_HIDE" -> {
                    state = state.copy(showingIndoorDetails = null)
                    sendWithCode(3)
                }
                "ACTION_INDOOR_CHANGE_FLOOR" -> {
                    // The floor is stored even when no details are shown; only the per-building
                    // map is skipped then. Example: shown token "a" and payload 2 make
                    // lastShowedIndoorFloor map "a" to 2.
                    state = state.copy(showingFloorPosition = baladActions.payload as Int)
                    // remember the chosen floor for the building currently shown
                    state.showingIndoorDetails?.let {
                        val floorIndexes = state.lastShowedIndoorFloor.toMutableMap()
                        // Throws if the shown details carry a null token.
                        floorIndexes[it.token!!] = state.showingFloorPosition
                        state = state.copy(lastShowedIndoorFloor = floorIndexes)
                    }
                    sendWithCode(4)

                }
                "ACTION_INDOOR_BOX_CLEAR" -> {
                    // Clearing the collection leaves the shown details and floor data untouched.
                    state = state.copy(currentReceivedIndoorCollectionEntity = null)
                    sendWithCode(5)
                }

            }
        }
    }
}
