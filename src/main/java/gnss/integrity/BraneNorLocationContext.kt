package gnss.integrity

/**
 * The role a fix plays in the integrity filter: a candidate to judge, a server reference, a
 * fallback reference, or both references at once.
 */
data class BraneNorLocationContext(
    val isCandidate: Boolean,
    val isServerReference: Boolean,
    val isFallbackReference: Boolean,
) {
    companion object {
        @JvmStatic
        fun candidateContext() = BraneNorLocationContext(true, false, false)

        @JvmStatic
        fun serverReferenceContext() = BraneNorLocationContext(false, true, false)

        @JvmStatic
        fun fallbackReferenceContext() = BraneNorLocationContext(false, false, true)

        @JvmStatic
        fun serverAndFallbackContext() = BraneNorLocationContext(false, true, true)
    }
}
