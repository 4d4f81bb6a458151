package gnss.integrity

/**
 * The role a fix plays in the integrity filter: a candidate to judge, a server reference, a
 * fallback reference, or both references at once.
 */
data class GnssIntegrityLocationContext(
    val isCandidate: Boolean,
    val isServerReference: Boolean,
    val isFallbackReference: Boolean,
) {
    companion object {
        @JvmStatic
        fun candidateContext() = GnssIntegrityLocationContext(true, false, false)

        @JvmStatic
        fun serverReferenceContext() = GnssIntegrityLocationContext(false, true, false)

        @JvmStatic
        fun fallbackReferenceContext() = GnssIntegrityLocationContext(false, false, true)

        @JvmStatic
        fun serverAndFallbackContext() = GnssIntegrityLocationContext(false, true, true)
    }
}
