/*
 * Pairs the reusable decision, null on a miss, with each slot's evaluation.
 */
package location.spoofcache

data class CacheLookup(
    val decision: RecordedDecision?,
    val evaluations: List<CacheEntryEvaluation>,
)
