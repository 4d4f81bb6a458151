/*
 * Identifies location updates that may replace one another during coalescing.
 */
package mailbox

import locationdata.LocationRole
import locationdata.LocationSource

internal data class LocationEventKey(
    val sourceId: LocationSource,
    val provider: String?,
    val roles: Set<LocationRole>,
)
