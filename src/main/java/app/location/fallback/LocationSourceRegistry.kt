package app.location.fallback

import gnss.integrity.BraneNorSourceId
import gnss.integrity.FilteredLocationResult

/**
 * The integrity filter's registered sources, as FallbackLocationSelector reads them: a source is
 * active while it has a listener.
 */
internal interface LocationSourceRegistry {
    fun getSourceIds(): Collection<BraneNorSourceId>

    fun hasSource(sourceId: BraneNorSourceId): Boolean

    fun getListener(sourceId: BraneNorSourceId): ((FilteredLocationResult) -> Unit)?
}
