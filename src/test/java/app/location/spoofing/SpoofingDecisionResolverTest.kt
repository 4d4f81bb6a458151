/*
 * Checks that SpoofingDecisionResolver uses a fresh check verdict as it is and turns to the
 * fallback only when the check failed. The fallback resolver accepts references up to 60000 ms
 * old. Every call passes empty reference lists, a default config and a time of 10000 ms, so only
 * the check result differs. A SPOOFED success comes back SPOOFED with the fresh origin and no
 * fallback result. A timeout comes back UNKNOWN with the rejected origin.
 */
package app.location.spoofing

import ir.obredex.domain.entity.config.GnssIntegrityConfigEntity
import ir.obredex.domain.entity.location.SpoofingVerdict
import location.spoofcache.DecisionOrigins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import zaldadex.FailureReason
import zaldadex.SpoofCheckResult
import zaldadex.SpoofCheckToken

class SpoofingDecisionResolverTest {

    private val resolver = SpoofingDecisionResolver(FallbackReferenceResolver(maxAgeMillis = 60_000L))
    private val token = SpoofCheckToken(1L, 0L)

    private fun resolve(result: SpoofCheckResult) =
        resolver.resolve(result, emptyList(), emptyList(), GnssIntegrityConfigEntity(), nowMillis = 10_000L)

    @Test
    fun freshVerdictWinsAndOnlyUnknownTriesTheFallback() {
        val fresh = resolve(SpoofCheckResult.Success(token, SpoofingVerdict.SPOOFED))
        assertEquals(SpoofingVerdict.SPOOFED, fresh.verdict)
        assertEquals(DecisionOrigins.freshOrigin, fresh.origin)
        assertNull(fresh.fallbackResult)

        // Even with both reference lists empty, the fallback is tried and its result is set.
        val failed = resolve(SpoofCheckResult.Failure(token, FailureReason.TIMEOUT))
        assertEquals(SpoofingVerdict.UNKNOWN, failed.verdict)
        assertEquals(DecisionOrigins.rejectedOrigin, failed.origin)
        assertNotNull(failed.fallbackResult)
    }
}
