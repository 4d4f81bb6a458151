/*
 * Turns two successive Android Auto store states into a presentation change, or null when the
 * presentation owner has not moved. A move to PHONE picks its reason by checking, in this order: a
 * start from NONE, a dropped projection, a stopped session and a lost surface. A move to CAR
 * separates readiness at start from readiness gained later, and a move to NONE reports nothing.
 */
package app.androidauto2

import app.data.repository.CarStateEvent
import app.data.repository.DeviceType
import app.state2.AndroidAutoStoreState
import ir.obredex.domain.entity.androidauto.AndroidAutoConnectionState
import ir.obredex.domain.entity.androidauto.AndroidAutoPresentationOwner
import ir.obredex.domain.entity.androidauto.AndroidAutoSessionState
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceState

object AndroidAutoPresentationDiffer {

  fun computePresentationChange(
    previous: AndroidAutoStoreState,
    current: AndroidAutoStoreState,
  ): AndroidAutoPresentationChange? {
    val previousOwner = previous.presentationOwner
    val currentOwner = current.presentationOwner
    if (previousOwner == currentOwner) return null

    // The owner differs from the previous one here, so each branch describes a real switch.
    return when (currentOwner) {
      AndroidAutoPresentationOwner.PHONE -> AndroidAutoPresentationChange(
        display = DeviceType.PHONE,
        reason = when {
          // This is checked first, so a move from NONE gives CAR_NOT_READY even if the connection,
          // session or surface also changed in the same step.
          previousOwner == AndroidAutoPresentationOwner.NONE -> CarStateEvent.CAR_NOT_READY
          // The first matching test wins. For example, with previous PROJECTED/STARTED and current
          // DISCONNECTED/STOPPED the result is PHYSICAL_DISCONNECT, because connection is tested
          // before session.
          previous.connectionState == AndroidAutoConnectionState.PROJECTED &&
            current.connectionState == AndroidAutoConnectionState.DISCONNECTED -> CarStateEvent.PHYSICAL_DISCONNECT
          previous.sessionState == AndroidAutoSessionState.STARTED &&
            current.sessionState == AndroidAutoSessionState.STOPPED -> CarStateEvent.SESSION_STOPPED
          previous.surfaceState == AndroidAutoSurfaceState.READY &&
            current.surfaceState == AndroidAutoSurfaceState.NOT_READY -> CarStateEvent.SURFACE_LOST
          else -> CarStateEvent.CAR_NOT_READY
        },
      )

      AndroidAutoPresentationOwner.CAR -> AndroidAutoPresentationChange(
        display = DeviceType.CAR,
        reason = if (previousOwner == AndroidAutoPresentationOwner.NONE) {
          CarStateEvent.CAR_READY_AT_START
        } else {
          CarStateEvent.CAR_BECAME_READY
        },
      )

      // Losing the owner yields no change, so the controller calls nothing on the actor.
      AndroidAutoPresentationOwner.NONE -> null
    }
  }
}
