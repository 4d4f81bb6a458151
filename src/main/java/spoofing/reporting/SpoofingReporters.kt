package spoofing.reporting

import ir.obredex.domain.entity.location.SpoofingVerdict

/**
 * Those told of every new spoofing verdict the integrity filter reaches. DEFAULT tells no one.
 */
class SpoofingReporters(private val reporters: List<(SpoofingVerdict) -> Unit>) {

    fun report(verdict: SpoofingVerdict) = reporters.forEach { it(verdict) }

    companion object {
        @JvmField
        val DEFAULT = SpoofingReporters(emptyList())
    }
}
