/*
 * Holds one last known location: read it through the nullable property and replace it with
 * saveLastKnownLocation.
 */
package analytics

import ir.obredex.domain.entity.PersistedLastKnownLocationEntity

interface LastLocationStore {
    val lastKnownLocation: PersistedLastKnownLocationEntity?
    fun saveLastKnownLocation(persistedLocation: PersistedLastKnownLocationEntity)
}
