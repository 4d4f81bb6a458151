package ir.obredex.domain.entity.location

sealed interface BraneNorState {
    data object Disabled : BraneNorState
    /**
     * Enabled without an argument reports UNKNOWN, which is still distinct from Disabled.
     */
    data class Enabled(val spoofingVerdict: SpoofingVerdict = SpoofingVerdict.UNKNOWN) : BraneNorState
}
