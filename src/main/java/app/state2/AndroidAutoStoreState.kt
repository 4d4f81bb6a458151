/*
 * Derives Android Auto state from the connection state, the sets of visible sessions, ready
 * surfaces and auto-drive sessions, and the navigation state. Each computed property recomputes
 * from these fields on every access. Surface readiness and car projection both check that a ready
 * surface belongs to a visible session.
 */
package app.state2

import ir.obredex.domain.entity.androidauto.AndroidAutoConnectionState
import ir.obredex.domain.entity.androidauto.AndroidAutoNavigationState
import ir.obredex.domain.entity.androidauto.AndroidAutoPresentationOwner
import ir.obredex.domain.entity.androidauto.AndroidAutoSessionInstance
import ir.obredex.domain.entity.androidauto.AndroidAutoSessionState
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceInstance
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceState

data class AndroidAutoStoreState(
    val connectionState: AndroidAutoConnectionState = AndroidAutoConnectionState.DISCONNECTED,
    val visibleMainSessionInstances: Set<AndroidAutoSessionInstance> = setOf(),
    val readyMainSurfaceInstances: Set<AndroidAutoSurfaceInstance> = setOf(),
    val autoDriveMainSessionInstances: Set<AndroidAutoSessionInstance> = setOf(),
    val navigationState: AndroidAutoNavigationState = AndroidAutoNavigationState.INACTIVE,
) {
    /**
     * Matches surfaces to sessions by equality, so a visible session A with a ready surface only
     * for session B gives false.
     */
    private fun hasReadySurfaceForVisibleSession(): Boolean =
        visibleMainSessionInstances.any { session ->
            readyMainSurfaceInstances.any { surface -> surface.session == session }
        }

    val presentationOwner: AndroidAutoPresentationOwner
        get() = when {
            // Inactive navigation comes first, so it yields NONE even while the car is projecting.
            navigationState == AndroidAutoNavigationState.INACTIVE -> AndroidAutoPresentationOwner.NONE
            isCarProjecting -> AndroidAutoPresentationOwner.CAR
            else -> AndroidAutoPresentationOwner.PHONE
        }

    val sessionState: AndroidAutoSessionState
        get() {
            // Started whenever at least one visible session exists, even if none has a ready
            // surface.
            if (sessionIds.isEmpty()) return AndroidAutoSessionState.STOPPED
            return AndroidAutoSessionState.STARTED
        }

    val surfaceState: AndroidAutoSurfaceState
        get() {
            if (hasReadySurfaceForVisibleSession()) return AndroidAutoSurfaceState.READY
            return AndroidAutoSurfaceState.NOT_READY
        }

    /**
     * Keeps the visible sessions' iteration order, and sessions that share an id become one entry.
     */
    val sessionIds: Set<String>
        get() = visibleMainSessionInstances
            .mapTo(linkedSetOf()) { session -> session.sessionId }

    val hasAutoDriveSessions: Boolean
        get() = autoDriveMainSessionInstances.isNotEmpty()

    /**
     * Needs both PROJECTED and a ready surface for a visible session; with PROJECTED alone the
     * owner is PHONE.
     */
    val isCarProjecting: Boolean
        get() = connectionState == AndroidAutoConnectionState.PROJECTED &&
            hasReadySurfaceForVisibleSession()
}
