/*
 * Sends a recenter action, carrying the user's location as its payload, through the dispatcher
 * held by the base creator.
 */
package app.factory

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import ir.obredex.domain.entity.LatLngEntity

class RecenterActionCreator(dispatcher: ActionDispatcher) :
  BaseActionCreator(dispatcher) {
  fun recenter(userLocation: LatLngEntity) {
    dispatch(
      BaladAction(
        "ACTION_RECENTER",
        userLocation,
      )
    )
  }
}
