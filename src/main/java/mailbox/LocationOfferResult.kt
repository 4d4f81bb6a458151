/*
 * Tells whether a location offer was queued and which updates were coalesced away.
 */
package mailbox

import location.LocationUpdateEvent

internal data class LocationOfferResult(
    val accepted: Boolean,
    val coalescedEvents: List<LocationUpdateEvent>,
)
