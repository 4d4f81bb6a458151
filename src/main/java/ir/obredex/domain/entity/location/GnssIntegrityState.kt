/*
 * Integrity checking is either off, or on with a spoofing verdict that defaults to UNKNOWN.
 */
package ir.obredex.domain.entity.location

sealed interface GnssIntegrityState {
    data object Disabled : GnssIntegrityState
    data class Enabled(val spoofingVerdict: SpoofingVerdict = SpoofingVerdict.UNKNOWN) : GnssIntegrityState
}
