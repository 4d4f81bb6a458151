package start

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// E10: from the start, the splash's sync brings the server's default categories; two places saved
// through the app's saved-places repository are listed by it and the sync worker uploads both to the server.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class SavedPlacesTest {

    @After
    fun stopServer() = LocalServer.stop()


    @Test
    fun twoSavedPlacesAreSyncedToTheServer() {
        MainScreen.startWithWorkManager()
        val component = (RuntimeEnvironment.getApplication() as ir.obredex.RaahApp).appComponent
        val places = (component.javaClass.getDeclaredField("savedPlaceRepository2Provider").apply { isAccessible = true }
            .get(component) as javax.inject.Provider<*>).get() as app.data.repository.SavedPlaceRepository2
        // the splash's sync brought the server's default categories into the app's database
        assertTrue(MainScreen.idleUntil { places.getSavedPlaceCategories().blockingGet().map { it.name } == listOf("Favorites", "Want to go") })
        places.saveSavedPlaces(listOf(
            SavedPlaceEntity.Factory.createCustomEntity(35.7001, 51.3890).copy(categoryId = "cat-favorites", locationName = "My cafe", token = "p1001"),
            SavedPlaceEntity.Factory.createCustomEntity(35.7042, 51.3921).copy(categoryId = "cat-favorites", locationName = "My bakery", token = "p1002"),
        )).blockingGet()
        assertTrue(MainScreen.idleUntil {
            Thread.sleep(100)
            LocalServer.savedPlaceNames("") == listOf("My cafe", "My bakery")
        })
        assertEquals(listOf("My cafe", "My bakery"), places.getAllSavedPlaces().blockingGet().map { it.locationName })
    }

    // A category taken off the map leaves the map's categories, and a deleted one leaves the list.
    @Test
    fun aCategoryTakenOffTheMapAndDeletedLeavesBoth() {
        MainScreen.startWithWorkManager()
        val places = fromComponent("savedPlaceRepository2Provider") as app.data.repository.SavedPlaceRepository2
        assertTrue(MainScreen.idleUntil { places.getSavedPlaceCategories().blockingGet().size == 2 })
        val (favorites, wantToGo) = places.getSavedPlaceCategories().blockingGet()
        (fromComponent("editSavedPlaceActionCreatorProvider") as app.routing.EditSavedPlaceActionCreator).setCategoryOnMap(wantToGo, false)
        assertTrue(MainScreen.idleUntil { places.getOnMapCategoryIds().blockingGet() == listOf(favorites.id) })
        (fromComponent("deleteSavedPlaceActionCreatorProvider") as app.routing.DeleteSavedPlaceActionCreator).deleteCategory(wantToGo)
        assertTrue(MainScreen.idleUntil { places.getSavedPlaceCategories().blockingGet().map { it.name } == listOf("Favorites") })
    }

    // Making a category public marks it public and leaves it on the map.
    @Test
    fun aCategoryMadePublicIsPublicAndStaysOnTheMap() {
        MainScreen.startWithWorkManager()
        val places = fromComponent("savedPlaceRepository2Provider") as app.data.repository.SavedPlaceRepository2
        assertTrue(MainScreen.idleUntil { places.getSavedPlaceCategories().blockingGet().size == 2 })
        val wantToGo = places.getSavedPlaceCategories().blockingGet()[1]
        (fromComponent("editSavedPlaceActionCreatorProvider") as app.routing.EditSavedPlaceActionCreator)
            .setCategoryPublic(wantToGo.id, true)
        assertTrue(MainScreen.idleUntil { places.getSavedPlaceCategories().blockingGet()[1].isPublic })
        assertEquals(2, places.getOnMapCategoryIds().blockingGet().size)
    }

    // A place picked as home checks the home row, so saving it also adds the home copy.
    @Test
    fun aPlacePickedAsHomeChecksTheHomeRow() {
        MainScreen.startWithWorkManager()
        val viewModel = fromComponent("savedPlacesViewModel2Provider") as app.savedplaces.ui.SavedPlacesViewModel
        viewModel.getItems().observeForever {}
        fun homeRow() = viewModel.getItems().value?.filterIsInstance<app.savedplaces.items.SavedPlaceNameItem>()?.singleOrNull()
        assertTrue(MainScreen.idleUntil { homeRow() != null })
        viewModel.cameraState.onPickHomeLocation(ir.obredex.domain.entity.LatLngEntity(35.7001, 51.3890))
        assertTrue(MainScreen.idleUntil { homeRow()!!.isSelected() })
    }

    // What the app's root component's provider of [field] gives.
    private fun fromComponent(field: String): Any {
        val component = (RuntimeEnvironment.getApplication() as ir.obredex.RaahApp).appComponent
        return (component.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(component) as javax.inject.Provider<*>).get()
    }
}
