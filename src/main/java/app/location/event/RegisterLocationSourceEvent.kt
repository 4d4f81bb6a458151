/*
 * An event that registers a location source for a usage, along with the callback that receives its
 * filtered results.
 */
package app.location.event

import gnss.integrity.FilteredLocationResult
import gnss.integrity.GnssIntegritySourceId
import ir.obredex.domain.entity.location.LocationUsage

data class RegisterLocationSourceEvent(
    val sourceId: GnssIntegritySourceId,
    val locationUsage: LocationUsage,
    val listener: (FilteredLocationResult) -> Unit,
) : Event
