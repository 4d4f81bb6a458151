package app.location.fallback

/**
 * History sizes and age windows of the location integrity filter.
 */
data class GnssIntegrityPolicyConfig(
    val maxCandidateHistory: Int,
    val maxFallbackCandidateHistory: Int,
    val maxReferenceHistory: Int,
    val referenceEvidenceMaxAgeMillis: Long,
    val recentDecisionAgeMillis: Long,
    val maxRecentDecisions: Int,
)
