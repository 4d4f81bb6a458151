package app.state

import ir.obredex.domain.entity.config.BraneNorConfigEntity
import ir.obredex.domain.entity.location.BraneNorState
import ir.obredex.domain.entity.location.SpoofingVerdict

data class BraneNorStoreState(
    val integrityState: BraneNorState = BraneNorState.Disabled,
    val integrityConfig: BraneNorConfigEntity = BraneNorConfigEntity(),
    val isSpoofingSimulationEnabled: Boolean = false
) {
    val isEnabled get() = integrityState is BraneNorState.Enabled
    /**
     * False when disabled, since as? yields null there, and for any verdict other than SPOOFED.
     */
    val isSpoofed get() = (integrityState as? BraneNorState.Enabled)?.spoofingVerdict == SpoofingVerdict.SPOOFED
}
