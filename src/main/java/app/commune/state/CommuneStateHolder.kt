/*
 * Exposes a read-only CommuneStoreState to consumers of the commune store.
 */
package app.commune.state

import app.state2.CommuneStoreState

interface CommuneStateHolder {
    val state: CommuneStoreState
}
