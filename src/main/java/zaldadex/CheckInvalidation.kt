/*
 * Carries a nullable active token, active candidate, pending candidate and candidate to release
 * together.
 */
package zaldadex

import observation.CandidateObservation

internal data class CheckInvalidation(
    val activeToken: SpoofCheckToken?,
    val activeCandidate: CandidateObservation?,
    val pendingCandidate: CandidateObservation?,
    val candidateToRelease: CandidateObservation?,
)
