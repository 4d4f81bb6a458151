/*
 * Asks, as a LocationEvent, to register a source for a usage, with a callback for its source
 * events.
 */
package location

import locationsource.LocationSourceEvent
import locationsource.LocationSourceId
import ir.obredex.domain.entity.location.LocationUsage

data class RegisterLocationSourceEvent(
    val sourceId: LocationSourceId,
    val locationUsage: LocationUsage,
    val listener: (LocationSourceEvent) -> Unit
) : LocationEvent
