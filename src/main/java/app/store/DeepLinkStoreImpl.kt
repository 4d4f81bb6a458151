/*
 * Turns deep-link actions, matched by their type string, into a new immutable DeepLinkStoreState
 * and then calls sendWithCode with a number fixed for each action. The state records whether the
 * app was opened through a deep link, a pending link still waiting to be handled, and the resolved
 * response or the error. Action types that are not listed leave the state unchanged and send
 * nothing.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.DeepLinkStoreState
import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity

class DeepLinkStoreImpl(
    baladDispatcher: ActionDispatcher,
) : BaseRequest(baladDispatcher, 7800), AppStateProvider {

    override var state = DeepLinkStoreState()

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_APP_OPENED_WITHOUT_DEEP_LINK" -> {
                state = state.copy(isAppOpenedWithDeepLink = false)
            }
            "ACTION_DEEP_LINK_RECEIVED" -> {
                state = state.copy(isAppOpenedWithDeepLink = true)
                // The opened-with-deep-link flag is set before the code is sent, so anything
                // reacting to code 5 already sees it as true.
                sendWithCode(5)
            }
            "ACTION_CONSUME_APP_NAVIGATE_DEEP_LINK" -> {
                state = state.copy(pendingDeepLink = null)
                sendWithCode(7)
            }
            "ACTION_RESOLVE_DEEP_LINK_SUCCESS" -> {
                // A successful resolve also drops the pending link. The cast throws
                // ClassCastException if the payload is not a DeepLinkResponseEntity.
                state = state.copy(
                    pendingDeepLink = null,
                    deepLinkResponseEntity = baladActions.payload as DeepLinkResponseEntity
                )
                sendWithCode(2)
            }
            "ACTION_INVALID_DEEP_LINK_DETECTED" -> {
                // Only signals. No field of the state changes here.
                sendWithCode(8)
            }
            "ACTION_RESOLVE_DEEP_LINK_ERROR" -> {
                state = state.copy(
                    pendingDeepLink = null,
                    deepLinkError = baladActions.payload as Throwable
                )
                sendWithCode(3)
            }
            "ACTION_RESOLVE_DEEP_LINK_LOADING" -> {
                sendWithCode(1)
            }
            "ACTION_STORE_PENDING_DEEP_LINK" -> {
                // Stores the link without sending anything. The navigate-received case below
                // stores it the same way but also sends 6.
                state = state.copy(pendingDeepLink = baladActions.payload as DeepLinkEntity)
            }
            "ACTION_APP_NAVIGATE_DEEP_LINK_RECEIVED" -> {
                state = state.copy(pendingDeepLink = baladActions.payload as DeepLinkEntity)
                sendWithCode(6)
            }
            "ACTION_BACK_PRESSED" -> {
                // Only a stored pending link reacts to back. Once it is cleared, further back
                // presses send nothing, so code 4 goes out at most once per stored link.
                if (state.pendingDeepLink != null) {
                    state = state.copy(pendingDeepLink = null)
                    sendWithCode(4)
                }
            }
            else -> {

            }

        }
    }

}
