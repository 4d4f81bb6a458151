/*
 * Checks that the history list's diff callback treats two saved-place rows as different when only
 * their address differs, so the row is rebound. Each item wraps a POI history entry that also
 * carries a saved place.
 */
package app.history3

import history.HistoryListener
import historyitems.HistoryPoiItem
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.history.SavedPlaceHistory
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HistoryPoiDelegateTest {

    /**
     * A listener proxy that answers null to every call.
     */
    private val listener = Proxy.newProxyInstance(
        HistoryListener::class.java.classLoader, arrayOf(HistoryListener::class.java)
    ) { _, _, _ -> null } as HistoryListener

    private val delegate = HistoryPoiDelegate(listener)

    /**
     * A POI entry that is also a SavedPlaceHistory, which is the kind of row this test compares.
     */
    private class SavedPoi(data: HistoryPlaceEntity.Poi.DataEntity, override val savedPlaceEntity: SavedPlaceEntity) :
        HistoryPlaceEntity.Poi(1, 0, data), SavedPlaceHistory

    /**
     * Everything except the address is fixed, so any difference the delegate finds must come from
     * the address.
     */
    private fun savedPoi(address: String) = HistoryPoiItem(
        SavedPoi(
            HistoryPlaceEntity.Poi.DataEntity("Cafe", "t1", LatLngEntity(35.7, 51.4), address, 1L),
            SavedPlaceEntity(id = "s1", lat = 35.7, lng = 51.4, locationName = "Work")
        )
    )

    @Test
    fun savedPlaceRowIsReboundWhenItsAddressChanges() {
        assertTrue(delegate.areContentsTheSame(savedPoi("Azadi St"), savedPoi("Azadi St")))
        assertFalse(delegate.areContentsTheSame(savedPoi("Azadi St"), savedPoi("Enghelab St")))
    }
}
