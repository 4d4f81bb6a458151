/*
 * Tracks the ask-enable check through its started, succeeded and failed stages in an AskStoreState
 * that run replaces with a copy. It then sends code 1, 2 or 3 for the stage reached. askState
 * returns the current copy, and other action types leave it unchanged.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.state2.AskStoreState
import ir.obredex.domain.entity.exception.BaladException
import app.action.BaladAction

class AskStore(baladDispatcher: ActionDispatcher) :
    BaseRequest(baladDispatcher, 9300), HasAskState {
    private var state = AskStoreState()

    override val askState: AskStoreState
        get() = state

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_ASK_ENABLE_CHECK_STARTED" -> {
                // A new check clears the previous error.
                state = state.copy(isLoading = true, error = null)
                sendWithCode(1)
            }
            "ACTION_ASK_ENABLE_CHECK_SUCCEEDED" -> {
                // The payload must be a non-null Boolean; anything else makes the cast throw.
                val availability = baladActions.payload as Boolean
                // Success clears any earlier error.
                state = state.copy(availability = availability, isLoading = false, error = null)
                sendWithCode(2)
            }
            "ACTION_ASK_ENABLE_CHECK_FAILED" -> {
                // The payload may be null. On failure the previous availability is kept.
                val error = baladActions.payload as BaladException?
                state = state.copy(error = error, isLoading = false)
                sendWithCode(3)
            }
        }
    }
}
