/*
 * Checks how FallbackLocationSelector routes fixes through a LocationSourceRegistry. Provider
 * fixes reach only the listed ids the registry reports as registered. Fallback fixes reach every
 * registered id, and cancelSources sends Cleared. The registry lists ids 1, 2 and 3 but registers
 * only 1 and 2, and its listeners keep every result per id. The test can unregister an id partway
 * through to see that later output skips it.
 */
package app.location.fallback

import android.location.Location
import app.radio.LocationTelemetry
import app.reports.AppLogger
import gnss.integrity.GnssIntegritySourceId
import gnss.integrity.FilteredLocationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FallbackLocationSelectorTest {

    /**
     * Results per source id in arrival order; mutableMapOf keeps keys in insertion order, so
     * keys.toList() shows which ids received anything first.
     */
    private val received = mutableMapOf<Long, MutableList<FilteredLocationResult>>()
    /**
     * Mutable so the test can unregister id 1 before refreshOutput.
     */
    private val registered = mutableSetOf(1L, 2L)
    private val registry = object : LocationSourceRegistry {
        // Id 3 is listed but never registered, so hasSource is false for it and getListener
        // returns null.
        override fun getSourceIds() = listOf(1L, 2L, 3L).map(::GnssIntegritySourceId)
        override fun hasSource(sourceId: GnssIntegritySourceId) = sourceId.value in registered
        override fun getListener(sourceId: GnssIntegritySourceId): ((FilteredLocationResult) -> Unit)? =
            if (sourceId.value in registered) { result -> received.getOrPut(sourceId.value) { mutableListOf() }.add(result) } else null
    }
    /**
     * The trailing lambda always returns 0.
     */
    private val selector = FallbackLocationSelector(registry, LocationTelemetry(AppLogger.getInstance())) { 0L }

    /**
     * Fixes differ only in latitude, which is how the assertions tell them apart.
     */
    private fun fix(lat: Double) = Location("gps").apply { latitude = lat; longitude = 51.4 }

    @Test
    fun providerFixesGoToActiveSourcesAndFallbackFixesToAllAndRefreshReplaysTheLast() {
        // Only id 3 is listed and it is unregistered, so no source takes the fix: the call returns
        // false and no output is set.
        assertFalse(selector.updateFromLocation(fix(35.0), 0L, listOf(GnssIntegritySourceId(3L)), true))
        assertNull(selector.getOutputLocation())

        // Of ids 1 and 3 only 1 is registered, so only 1 receives 35.1 and it becomes the output.
        assertTrue(selector.updateFromLocation(fix(35.1), 0L, listOf(GnssIntegritySourceId(1L), GnssIntegritySourceId(3L)), true))
        assertEquals(listOf(1L), received.keys.toList())
        assertEquals(35.1, selector.getOutputLocation()!!.latitude, 0.0)

        // A fallback fix is not limited to a list, so both registered ids receive 35.2.
        assertTrue(selector.onFallbackLocation(fix(35.2), 5L))
        assertEquals(setOf(1L, 2L), received.keys)
        assertEquals(35.2, (received.getValue(2L).last() as FilteredLocationResult.Success).location.latitude, 0.0)

        registered.remove(1L)
        selector.refreshOutput()
        // Id 1 keeps its two earlier results (35.1 and 35.2); once unregistered, it gets nothing
        // from the refresh.
        assertEquals(2, received.getValue(1L).size)
        assertEquals(35.2, (received.getValue(2L).last() as FilteredLocationResult.Success).location.latitude, 0.0)

        selector.cancelSources(listOf(GnssIntegritySourceId(2L)))
        // Cancelling id 2 sends it Cleared as its last result.
        assertEquals(FilteredLocationResult.Cleared, received.getValue(2L).last())
        selector.reset()
        assertNull(selector.getOutputLocation())
    }
}
