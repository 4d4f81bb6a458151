/*
 * Pairs an optional replaced candidate with whether the candidate merged into an existing one.
 */
package zaldadex

import observation.CandidateObservation

internal data class PendingCandidateQueueResult(
    val replacedCandidate: CandidateObservation?,
    val mergedWithExistingCandidate: Boolean,
)
