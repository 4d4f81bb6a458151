package ir.obredex.domain.entity.location

/**
 * UNKNOWN is the verdict GnssIntegrityState.Enabled holds when none is passed.
 */
enum class SpoofingVerdict {
    UNKNOWN,
    NON_SPOOFED,
    SPOOFED,
}
