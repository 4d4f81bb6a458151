/*
 * Holds an immutable snapshot of Android Auto connection, visible sessions, ready surfaces,
 * auto-drive sessions and navigation, and derives presentation owner, session state and surface
 * state on every read. Surface readiness and car presentation share one check: a visible main
 * session counts only if some ready surface's session equals it, and car presentation also needs a
 * PROJECTED connection.
 */
package app.state

import ir.obredex.domain.entity.androidauto.AndroidAutoConnectionState
import ir.obredex.domain.entity.androidauto.AndroidAutoNavigationState
import ir.obredex.domain.entity.androidauto.AndroidAutoPresentationOwner
import ir.obredex.domain.entity.androidauto.AndroidAutoSessionInstance
import ir.obredex.domain.entity.androidauto.AndroidAutoSessionState
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceInstance
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceState

data class AndroidAutoStoreState(
  val connectionState: AndroidAutoConnectionState = AndroidAutoConnectionState.DISCONNECTED,
  val visibleMainSessionInstances: Set<AndroidAutoSessionInstance> = emptySet(),
  val readyMainSurfaceInstances: Set<AndroidAutoSurfaceInstance> = emptySet(),
  val autoDriveMainSessionInstances: Set<AndroidAutoSessionInstance> = emptySet(),
  val navigationState: AndroidAutoNavigationState = AndroidAutoNavigationState.INACTIVE,
) {
  /**
   * Inactive navigation is checked first, so the owner is NONE even when projected with a ready
   * surface; for example, active navigation while DISCONNECTED yields PHONE.
   */
  val presentationOwner: AndroidAutoPresentationOwner
    get() =
      when {
        navigationState == AndroidAutoNavigationState.INACTIVE -> AndroidAutoPresentationOwner.NONE
        isCarPresentationActive -> AndroidAutoPresentationOwner.CAR
        else -> AndroidAutoPresentationOwner.PHONE
      }

  /**
   * STARTED once any visible main session exists, whatever the surface readiness or connection.
   */
  val sessionState: AndroidAutoSessionState
    get() =
      if (visibleSessionIds.isEmpty()) {
        AndroidAutoSessionState.STOPPED
      } else {
        AndroidAutoSessionState.STARTED
      }

  val surfaceState: AndroidAutoSurfaceState
    get() =
      if (hasReadySurfaceForVisibleSession()) {
        AndroidAutoSurfaceState.READY
      } else {
        AndroidAutoSurfaceState.NOT_READY
      }

  val visibleSessionIds: Set<String>
    get() =
      visibleMainSessionInstances
        .map { sessionInstance -> sessionInstance.sessionId }
        .toSet()

  val hasAutoDriveMainSessions: Boolean
    get() = autoDriveMainSessionInstances.isNotEmpty()

  val isCarPresentationActive: Boolean
    get() =
      connectionState == AndroidAutoConnectionState.PROJECTED &&
        hasReadySurfaceForVisibleSession()

  /**
   * Compares each ready surface's session with each visible session by equality, so a ready
   * surface whose session is not visible does not count.
   */
  private fun hasReadySurfaceForVisibleSession(): Boolean =
    visibleMainSessionInstances.any { sessionInstance ->
      readyMainSurfaceInstances.any { surfaceInstance ->
        surfaceInstance.session == sessionInstance
      }
    }
}
