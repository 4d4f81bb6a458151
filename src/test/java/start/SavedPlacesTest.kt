package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

// E10: from the start (a place link), the splash's sync brings the server's default categories; two places saved
// through the app's saved-places repository are listed by it and the sync worker uploads both to the server.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class SavedPlacesTest {

    @After
    fun stopServer() = LocalServer.stop()

    private fun link(id: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/poi?id=$id"))

    @Test
    fun twoSavedPlacesAreSyncedToTheServer() {
        startWith(link("p1001"))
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

    // MainScreen.start() with a place link in place of the launcher intent, WorkManager running in the app's process.
    private fun startWith(link: Intent): ActivityController<out Activity> {
        MainScreen.forgetEarlierApp()
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        androidx.work.WorkManager.getInstance(app)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val server = MainScreen.pointAppAtLocalServer()
        link.setClassName(app, "ir.obredex.presentation.splash.SplashActivity")
        val splash = Robolectric.buildActivity(
            Class.forName(link.component!!.className).asSubclass(Activity::class.java), link).setup().get()
        MainScreen.idle()
        MainScreen.pointUrlSettingsAt(splash, server)
        MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        val main = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
        MainScreen.idle()
        return main
    }
}
