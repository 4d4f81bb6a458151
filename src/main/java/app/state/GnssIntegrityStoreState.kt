/*
 * Immutable store state for GNSS integrity checks; both derived flags read only the Enabled case.
 */
package app.state

import ir.obredex.domain.entity.config.GnssIntegrityConfigEntity
import ir.obredex.domain.entity.location.GnssIntegrityState
import ir.obredex.domain.entity.location.SpoofingVerdict

data class GnssIntegrityStoreState(
    val integrityState: GnssIntegrityState = GnssIntegrityState.Disabled,
    val integrityConfig: GnssIntegrityConfigEntity = GnssIntegrityConfigEntity(),
    val isSpoofingSimulationEnabled: Boolean = false
) {
    val isEnabled get() = integrityState is GnssIntegrityState.Enabled
    /**
     * False while disabled, since as? yields null, which never equals SPOOFED.
     */
    val isSpoofed get() = (integrityState as? GnssIntegrityState.Enabled)?.spoofingVerdict == SpoofingVerdict.SPOOFED
}
