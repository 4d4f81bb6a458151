/*
 * Holds the cache verdict, null when neither slot matched, plus per-slot diagnostics.
 */
package location.spoofcache

import ir.obredex.domain.entity.location.SpoofingVerdict

data class CachePolicyEvaluation(
    val verdict: SpoofingVerdict?,
    val entries: List<CacheEntryEvaluation>,
)
