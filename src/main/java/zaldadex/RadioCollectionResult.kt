package zaldadex

import radio.RadioEvidence

/**
 * One radio collection run; snapshotAgeMillis is nullable and goes into health reports as is.
 */
data class RadioCollectionResult(
    val evidence: RadioEvidence,
    val outcome: RadioOutcomeCodes,
    val durationMillis: Long,
    val snapshotAgeMillis: Long?,
    val hadCollectionFailure: Boolean,
)
