/*
 * Groups a required active token and candidate with an optional pending candidate.
 */
package zaldadex

import observation.CandidateObservation

internal data class EmptyActiveCheckCancellation(
    val activeToken: SpoofCheckToken,
    val activeCandidate: CandidateObservation,
    val pendingCandidate: CandidateObservation?,
)
