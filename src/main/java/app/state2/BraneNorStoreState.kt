package app.state2

import ir.obredex.domain.entity.config.BraneNorConfigEntity
import ir.obredex.domain.entity.location.BraneNorState
import ir.obredex.domain.entity.location.SpoofingVerdict

/**
 * Starts Disabled, so isEnabled and isSpoofed both read false.
 */
data class BraneNorStoreState(
    val integrityState: BraneNorState = BraneNorState.Disabled,
    val integrityConfig: BraneNorConfigEntity = BraneNorConfigEntity(),
    val isSpoofingSimulationEnabled: Boolean = false,
    val isJammingDetected: Boolean = false
) {
    val isEnabled: Boolean
        get() = integrityState is BraneNorState.Enabled

    /**
     * Any state other than Enabled, including Disabled, counts as not spoofed.
     */
    val isSpoofed: Boolean
        get() = (integrityState as? BraneNorState.Enabled)?.run { spoofingVerdict == SpoofingVerdict.SPOOFED }
            ?: false
}
