/*
 * Builds an in-memory AppDatabase that allows main-thread queries and exercises its SavedPlaceDao.
 * A category and one place are added; a point 0.001 degrees away finds the place within a radius
 * of 1000, while a point 0.1 degrees further north finds nothing. Deleting the category must also
 * remove its place. The pending sync commands must record the three changes, compared as a set so
 * their order does not matter.
 */
package ir.obredex.data.source.db

import androidx.room.Room
import ir.obredex.domain.entity.LatLngEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import savedplaces.SavedPlaceCategoryModel
import savedplaces.SavedPlaceModel

@RunWith(RobolectricTestRunner::class)
class SavedPlaceDaoTest {

    @Test
    fun savedPlacesAreFoundNearbyAndLeaveWithTheirCategory() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.getSavedPlaceDao()
        dao.addCategory(SavedPlaceCategoryModel("c1", "Food"))
        dao.addFavorites(listOf(SavedPlaceModel("p1", "c1", "Cafe", 35.7, 51.4, null, 2, null)))

        // Only locationId is compared, so the other fields of the returned place are not checked.
        assertEquals(listOf("p1"), dao.getFavoritesNearby(LatLngEntity(35.701, 51.401), 1000.0).map { it.locationId })
        assertEquals(0, dao.getFavoritesNearby(LatLngEntity(35.8, 51.4), 1000.0).size)

        dao.deleteCategory("c1")
        assertEquals(0, dao.getAllFavoritesList().size)
        assertEquals(
            setOf("ADD_CATEGORY:c1", "ADD_LOCATION:p1", "REMOVE_CATEGORY:c1"),
            dao.getPendingSyncCommands().map { it.commandType + ":" + it.objectId }.toSet()
        )
        // The in-memory database and its data are gone once it is closed.
        db.close()
    }
}
