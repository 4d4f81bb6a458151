package start

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.res.ResourceIds
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// E1: the app-open suggestion. With location allowed, the main screen's first fix asks the server for a suggestion
// (POST suggest/ with the user's location and saved places); the server suggests the place of suggestions.json nearest
// the user, and its card (destination or favourite, as the server's data types it) shows that place; closing the card
// reports "closed" to the server.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class AppOpenSuggestionTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun theNearestSuggestedPlaceShowsAsTheDestinationCard() {
        val main = startAt(35.7400, 51.3700)
        val sheet = main.supportFragmentManager.findFragmentByTag(TAG)!!
        assertTrue(texts(sheet.requireView()).any { "Milad Restaurant" in it })
        assertTrue(texts(sheet.requireView()).any { "Drive" in it })

        sheet.requireView().findViewById<View>(ResourceIds.actionButton).performClick()
        assertTrue(MainScreen.idleUntil { LocalServer.suggestionStatus("p1003") == "closed" && main.supportFragmentManager.findFragmentByTag(TAG) == null })
    }

    @Test
    fun anotherRegionGetsItsOwnSuggestion() {
        val main = startAt(29.6240, 52.5600)
        val sheet = main.supportFragmentManager.findFragmentByTag(TAG)!!
        assertTrue(texts(sheet.requireView()).any { "Hafez Fuel Station" in it })
        assertTrue(texts(sheet.requireView()).any { "Refuel" in it })

        sheet.requireView().findViewById<View>(ResourceIds.primaryButton).performClick()
        assertTrue(MainScreen.idleUntil { LocalServer.suggestionStatus("p1008") == "accept" })
    }

    @Test
    fun aFavouriteSuggestionShowsTheFavouriteCard() {
        val main = startAt(29.6350, 52.5245, "SuggestFavoriteBottomSheet")
        val sheet = main.supportFragmentManager.findFragmentByTag("SuggestFavoriteBottomSheet")!!
        sheet.requireView().findViewById<View>(ResourceIds.cancelButton).performClick()
        assertTrue(MainScreen.idleUntil { LocalServer.suggestionStatus("p1007") == "closed" && !sheet.isAdded })
    }

    // Location granted and the GPS on; the main screen from the start, then one fix at (lat, lng).
    private fun startAt(lat: Double, lng: Double, tag: String = TAG): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = MainScreen.start() as FragmentActivity
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        assertTrue(MainScreen.idleUntil { main.supportFragmentManager.findFragmentByTag(tag) != null })
        return main
    }

    private fun texts(view: View) = MainScreen.views(view, TextView::class.java).map { it.text.toString() }

    private companion object {
        const val TAG = "SuggestDestinationBottomSheet"
    }
}
