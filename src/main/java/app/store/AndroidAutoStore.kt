/*
 * Holds an immutable snapshot of Android Auto state (connection, visible main-display sessions,
 * ready main surfaces, auto-drive sessions, navigation state) and replaces it as dispatched
 * actions arrive. run routes each action type to a handler, and every handler builds a copy of the
 * state and hands it to updateState, which stores it and calls sendWithCode only when the copy
 * differs. Only MAIN-display events are tracked, and starting a session or readying a surface is
 * accepted only while PROJECTED. Disconnecting, or stopping or destroying a session, also removes
 * the related entries from the dependent sets. The codes passed are 1 for connection, 2 for
 * sessions, 3 for surfaces, 4 for navigation and 5 for auto-drive.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.state2.AndroidAutoStoreState
import ir.obredex.domain.entity.androidauto.AndroidAutoAutoDriveActionMetadata
import ir.obredex.domain.entity.androidauto.AndroidAutoConnectionState
import ir.obredex.domain.entity.androidauto.AndroidAutoDisplayType
import ir.obredex.domain.entity.androidauto.AndroidAutoNavigationState
import ir.obredex.domain.entity.androidauto.AndroidAutoSessionActionMetadata
import ir.obredex.domain.entity.androidauto.AndroidAutoSessionInstance
import ir.obredex.domain.entity.androidauto.AndroidAutoSessionState
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceActionMetadata
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceInstance
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceState

class AndroidAutoStore(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 9400), ScreenStateProvider {

    /**
     * The setter is private, so only the handlers below replace the snapshot, and every change
     * goes through updateState.
     */
    override var state: AndroidAutoStoreState = AndroidAutoStoreState()
        private set

    val screenState
        get() = state

    /**
     * Action types not listed are ignored. Each branch's metadata must be of the type it is cast
     * to, or the cast throws ClassCastException.
     */
    public override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_ANDROID_AUTO_CONNECTION_STATE_CHANGED" -> {
                onConnectionStateChanged(action.metadata as AndroidAutoConnectionState)
            }
            "ACTION_ANDROID_AUTO_SESSION_DESTROYED" -> {
                onSessionDestroyed(action.metadata as AndroidAutoSessionActionMetadata)
            }
            "ACTION_ANDROID_AUTO_SESSION_STATE_CHANGED" -> {
                onSessionStateChanged(action.metadata as AndroidAutoSessionActionMetadata)
            }
            "ACTION_ANDROID_AUTO_SURFACE_STATE_CHANGED" -> {
                onSurfaceStateChanged(action.metadata as AndroidAutoSurfaceActionMetadata)
            }
            "ACTION_ANDROID_AUTO_AUTO_DRIVE_ENABLED" -> {
                onAutoDriveEnabled(action.metadata as AndroidAutoAutoDriveActionMetadata)
            }
            "ACTION_ANDROID_AUTO_NAVIGATION_RESTORED",
            "ACTION_NAVIGATION_START" -> {
                updateState(
                    state.copy(navigationState = AndroidAutoNavigationState.ACTIVE),
                    4,
                )
            }
            "ACTION_NAVIGATION_END" -> {
                updateState(
                    state.copy(navigationState = AndroidAutoNavigationState.INACTIVE),
                    4,
                )
            }
            "ACTION_ANDROID_AUTO_NAVIGATION_RUNTIME_STATE_CHANGED" -> {
                updateState(
                    state.copy(navigationState = action.metadata as AndroidAutoNavigationState),
                    4,
                )
            }
        }
    }

    private fun updateState(newState: AndroidAutoStoreState, requestCode: Int) {
        // The state is compared by value: a second ACTION_NAVIGATION_START while already ACTIVE
        // produces an equal copy, so nothing is stored or sent.
        if (newState == state) {
            return
        }

        state = newState
        sendWithCode(requestCode)
    }

    private fun onAutoDriveEnabled(metadata: AndroidAutoAutoDriveActionMetadata) {
        // Auto-drive is recorded only for the main display while projected. Events arriving in any
        // other connection state are dropped.
        if (metadata.displayType != AndroidAutoDisplayType.MAIN || state.connectionState != AndroidAutoConnectionState.PROJECTED) {
            return
        }
        val sessionInstance = AndroidAutoSessionInstance(metadata.sessionId, metadata.sessionInstanceId)

        // A session must already be visible to be marked. A session (7, 2) that has not started,
        // or has been stopped, is ignored.
        if (sessionInstance !in state.visibleMainSessionInstances) {
            return
        }

        // Adding a session that is already in the set yields an equal set, so updateState skips
        // the send.
        updateState(
            state.copy(
                autoDriveMainSessionInstances = state.autoDriveMainSessionInstances + sessionInstance,
            ),
            5,
        )
    }

    private fun onConnectionStateChanged(connectionState: AndroidAutoConnectionState) {
        updateState(
            if (connectionState == AndroidAutoConnectionState.DISCONNECTED) {
                state.copy(
                    connectionState = connectionState,
                    // Reset dependent states
                    visibleMainSessionInstances = emptySet(),
                    readyMainSurfaceInstances = emptySet(),
                    autoDriveMainSessionInstances = emptySet(),
                )
            } else {
                state.copy(
                    connectionState = connectionState,
                )
            },
            1,
        )
    }

    /**
     * A destroyed session is removed regardless of connection state, since removal needs no
     * projection.
     */
    private fun onSessionDestroyed(metadata: AndroidAutoSessionActionMetadata) {
        if (metadata.displayType != AndroidAutoDisplayType.MAIN) {
            return
        }

        val sessionInstance = AndroidAutoSessionInstance(metadata.sessionId, metadata.sessionInstanceId)

        updateState(
            state.copy(
                visibleMainSessionInstances = state.visibleMainSessionInstances - sessionInstance,
                readyMainSurfaceInstances = state.readyMainSurfaceInstances.filterTo(LinkedHashSet()) {
                    it.session != sessionInstance
                },
                autoDriveMainSessionInstances = state.autoDriveMainSessionInstances - sessionInstance,
            ),
            2,
        )
    }

    private fun onSessionStateChanged(metadata: AndroidAutoSessionActionMetadata) {
        // STOPPED is always applied so stale sessions can be cleared, while STARTED needs
        // PROJECTED.
        if (
            metadata.displayType != AndroidAutoDisplayType.MAIN ||
            (metadata.state == AndroidAutoSessionState.STARTED && state.connectionState != AndroidAutoConnectionState.PROJECTED)
        ) {
            return
        }

        val sessionInstance = AndroidAutoSessionInstance(metadata.sessionId, metadata.sessionInstanceId)

        updateState(
            state.copy(
                visibleMainSessionInstances = when (metadata.state) {
                    AndroidAutoSessionState.STARTED -> state.visibleMainSessionInstances + sessionInstance
                    AndroidAutoSessionState.STOPPED -> state.visibleMainSessionInstances - sessionInstance
                },
                readyMainSurfaceInstances = if (metadata.state == AndroidAutoSessionState.STOPPED) {
                    state.readyMainSurfaceInstances.filterTo(LinkedHashSet()) {
                        it.session != sessionInstance
                    }
                } else {
                    state.readyMainSurfaceInstances
                },
                autoDriveMainSessionInstances = if (metadata.state == AndroidAutoSessionState.STOPPED) {
                    state.autoDriveMainSessionInstances - sessionInstance
                } else {
                    state.autoDriveMainSessionInstances
                },
            ),
            2,
        )
    }

    private fun onSurfaceStateChanged(metadata: AndroidAutoSurfaceActionMetadata) {
        // As with sessions, NOT_READY is always applied but READY needs PROJECTED. Whether the
        // owning session is visible is not checked.
        if (
            metadata.displayType != AndroidAutoDisplayType.MAIN ||
            (metadata.state == AndroidAutoSurfaceState.READY && state.connectionState != AndroidAutoConnectionState.PROJECTED)
        ) {
            return
        }

        // A surface is identified by its session plus surfaceInstanceId, so ids 1 under sessions
        // (7, 2) and (8, 1) are distinct entries.
        val surfaceInstance = AndroidAutoSurfaceInstance(
            AndroidAutoSessionInstance(metadata.sessionId, metadata.sessionInstanceId),
            metadata.surfaceInstanceId,
        )

        updateState(
            state.copy(
                readyMainSurfaceInstances = when (metadata.state) {
                    AndroidAutoSurfaceState.READY -> state.readyMainSurfaceInstances + surfaceInstance
                    AndroidAutoSurfaceState.NOT_READY -> state.readyMainSurfaceInstances - surfaceInstance
                },
            ),
            3,
        )
    }
}
