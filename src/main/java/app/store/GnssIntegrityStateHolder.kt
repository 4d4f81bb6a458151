package app.store

import app.state2.GnssIntegrityStoreState

/**
 * Read-only view of the GNSS integrity state that GnssIntegrityStore exposes.
 */
interface GnssIntegrityStateHolder {
    val state: GnssIntegrityStoreState
}
