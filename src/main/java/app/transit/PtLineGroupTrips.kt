/*
 * Named group of incoming trips, with a mutable selected flag that PtLineGroupItem reads when it
 * binds.
 */
package app.transit

import ir.obredex.domain.entity.pt.poi.IncomingTripEntity

data class PtLineGroupTrips(
  val name: String,
  val data: List<IncomingTripEntity>,
  var selected: Boolean = false
)
