package app.location.fallback

import gnss.integrity.GnssIntegritySourceId
import gnss.integrity.FilteredLocationResult

/**
 * The integrity filter's registered sources, as FallbackLocationSelector reads them: a source is
 * active while it has a listener.
 */
internal interface LocationSourceRegistry {
    fun getSourceIds(): Collection<GnssIntegritySourceId>

    fun hasSource(sourceId: GnssIntegritySourceId): Boolean

    fun getListener(sourceId: GnssIntegritySourceId): ((FilteredLocationResult) -> Unit)?
}
