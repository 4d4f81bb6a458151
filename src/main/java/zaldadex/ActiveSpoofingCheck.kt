/*
 * Holds an in-progress spoofing check: its token, candidate, fallback locations and start time in
 * milliseconds.
 */
package zaldadex

import observation.CandidateObservation
import observation.ObservedLocation

data class ActiveSpoofingCheck(
    val token: SpoofCheckToken,
    val candidate: CandidateObservation,
    val fallbackSnapshot: List<ObservedLocation>,
    val startedAtMillis: Long,
)
