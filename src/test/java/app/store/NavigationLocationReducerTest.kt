/*
 * Follows NavigationLocationReducer through three sources of position: one loaded from disk, a
 * stale OS last-known fix and a live update. The OS fix must take over both last-known and best
 * location. A live fix must then become best, drop the OS fallback and restore the disk location
 * as last known.
 */
package app.store

import android.location.Location
import android.os.Handler
import android.os.Looper
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.reports.AppLogger
import ir.obredex.domain.entity.LocationEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationLocationReducerTest {

    /**
     * Only latitude differs between fixes, and assertSame later tells them apart by identity.
     */
    private fun location(lat: Double) = Location("test").apply { latitude = lat; longitude = 51.4 }

    @Test
    fun aRealFixWinsAndClearsTheOsFallbackButKeepsTheDiskOne() {
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = NavigationLocationReducer(dispatcher)
        dispatcher.registerStore(store)
        val disk = location(35.1)
        val os = location(35.2)
        val fresh = location(35.3)

        dispatcher.dispatch(StoreAction("ACTION_PERSISTED_LAST_KNOWN_LOADED", LocationEntity(disk, false)))
        dispatcher.dispatch(StoreAction("ACTION_LOCATION_STALE_LAST_KNOWN", LocationEntity(os, false)))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(os, store.lastKnownLocation)
        assertSame(os, store.bestLocation)
        assertEquals(35.2, store.location!!.latitude, 0.0)

        dispatcher.dispatch(StoreAction("ACTION_LOCATION_UPDATE", LocationEntity(fresh, false)))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(fresh, store.bestLocation)
        // The OS fallback had hidden the disk fix; once the fallback is cleared, the disk fix is
        // last known again.
        assertSame(disk, store.lastKnownLocation)
        assertEquals(null, store.osFallbackLocation)
        assertEquals(1, store.latestPointsWithBearing.size)
    }
}
