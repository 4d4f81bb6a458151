/*
 * Bundles one radio collection's evidence, outcome code, duration, nullable snapshot age and
 * failure flag.
 */
package zaldadex

import app.radio.RadioCandidates

data class RadioCollectionResult(
    val evidence: RadioCandidates,
    val outcome: RadioOutcomeCodes,
    val durationMillis: Long,
    val snapshotAgeMillis: Long?,
    val hadCollectionFailure: Boolean,
)
