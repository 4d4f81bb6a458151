/*
 * Synchronously reads and saves a persisted last location; the read may return null.
 */
package app.data.repository

import ir.obredex.domain.entity.PersistedLastKnownLocationEntity

interface LastKnownLocationStore {
    fun getLastKnownLocation(): PersistedLastKnownLocationEntity?
    fun saveLastKnownLocation(location: PersistedLastKnownLocationEntity)
}
