/*
 * Immutable snapshot of GNSS integrity for the stores, with derived checks read from the integrity
 * state alone.
 */
package app.state2

import ir.obredex.domain.entity.config.GnssIntegrityConfigEntity
import ir.obredex.domain.entity.location.GnssIntegrityState
import ir.obredex.domain.entity.location.SpoofingVerdict

data class GnssIntegrityStoreState(
    val integrityState: GnssIntegrityState = GnssIntegrityState.Disabled,
    val integrityConfig: GnssIntegrityConfigEntity = GnssIntegrityConfigEntity(),
    val isSpoofingSimulationEnabled: Boolean = false,
    val isJammingDetected: Boolean = false
) {
    val isEnabled: Boolean
        get() = integrityState is GnssIntegrityState.Enabled

    /**
     * False whenever the state is not Enabled, so Disabled never reads as spoofed.
     */
    val isSpoofed: Boolean
        get() = (integrityState as? GnssIntegrityState.Enabled)?.run { spoofingVerdict == SpoofingVerdict.SPOOFED }
            ?: false
}
