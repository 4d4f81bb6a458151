/*
 * Tests the main screen's explore feed and its bottom sheet against the local server. Feed texts
 * are read by laying out the first recycler view under a fragment's view and collecting its text
 * views; moving the map camera makes the feed load the region under it. One test goes from a
 * listing's "see more" to its page. It then grants location, feeds a fix and taps a place's
 * navigation button until a directions request reaches the server. Two others check the sheet's
 * draggable flag and the states the toolbar buttons set.
 */
package start

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.ExploreFeedFragment
import app.res.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// E13: the explore feed on the main screen shows the places of the region under the map, as the server's feed lists
// them: the user moves the map over Tehran, then over Shiraz, and the feed follows with each region's own places.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class ExploreFeedTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun theFeedOfTwoRegionsShowsTheirOwnPlaces() {
        val main = MainScreen.start() as FragmentActivity
        val feed = main.supportFragmentManager.fragments.filterIsInstance<ExploreFeedFragment>().single()
        fun texts(): List<String> {
            val list = MainScreen.views(feed.requireView(), RecyclerView::class.java).first()
            // A height spec of 0 is UNSPECIFIED, so the list may grow to fit all its rows and
            // every row is laid out and readable.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, list.measuredHeight)
            return MainScreen.views(list, TextView::class.java).map { it.text.toString() }
        }
        val tehran = listOf("Azadi Cafe", "Milad Restaurant")
        val shiraz = listOf("Vakil Bazaar Restaurant", "Eram Garden Cafe")
        val map = main.findViewById<MapView>(ResourceIds.mapView).map
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.71, 51.37), 13.0))
        // The wait's result is not asserted here; the assertions after it report a region that
        // never loaded.
        MainScreen.idleUntil { texts().containsAll(tehran) }
        println("feed: ${texts()}")
        assertTrue(texts().containsAll(tehran))
        // Each region's feed must hold none of the other region's places.
        assertTrue(texts().none { it in shiraz })

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(29.62, 52.54), 13.0))
        MainScreen.idleUntil { texts().containsAll(shiraz) }
        println("feed: ${texts()}")
        assertTrue(texts().containsAll(shiraz))
        assertTrue(texts().none { it in tehran })
    }

    // A listing of the feed shows its first place and "see more", which opens the listing's page with all its places;
    // a place there asks the server for its route from its navigate button, once location is allowed and a fix has come.
    @Test
    fun seeMoreOpensTheListingWithAllItsPlaces() {
        val main = MainScreen.start() as FragmentActivity
        fun texts(fragment: androidx.fragment.app.Fragment): List<TextView> {
            val list = MainScreen.views(fragment.requireView(), RecyclerView::class.java).first()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, list.measuredHeight)
            return MainScreen.views(list, TextView::class.java)
        }
        val feed = main.supportFragmentManager.fragments.filterIsInstance<ExploreFeedFragment>().single()
        main.findViewById<MapView>(ResourceIds.mapView).map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(LatLng(35.71, 51.37), 13.0))
        assertTrue(MainScreen.idleUntil { texts(feed).any { it.text == "Cafes in Tehran" } })
        val title = texts(feed).first { it.text == "Cafes in Tehran" }
        (title.parent as View).findViewById<View>(ResourceIds.textRecyclerButton).performClick()
        // Null until the listing page has been added.
        fun page() = main.supportFragmentManager.fragments.filterIsInstance<app.di.injection.PoiListFragment>().firstOrNull()
        val cafes = listOf("Azadi Cafe", "Laleh Park Cafe")
        // The page's view is checked first, since reading it through requireView before it exists
        // would throw.
        MainScreen.idleUntil { page()?.view != null && texts(page()!!).map { it.text.toString() }.containsAll(cafes) }
        val shown = texts(page()!!).map { it.text.toString() }
        println("listing: $shown")
        assertTrue(shown.containsAll(cafes))
        // A restaurant of the same region stays out of the cafes listing.
        assertTrue(shown.none { it == "Milad Restaurant" })
        // From the text starting with the place's name, walks up the parents to the first view
        // holding a navigation button, that place's row; null while the page or the row is
        // missing.
        fun cafe(): View? = page()?.takeIf { it.view != null }?.let { texts(it) }?.firstOrNull { it.text.startsWith("Azadi Cafe") }
            ?.let { generateSequence(it as View) { v -> v.parent as? View }.firstOrNull { v -> v.findViewById<View>(ir.obredex.R.id.navigationButton) != null } }
        assertTrue(MainScreen.idleUntil { cafe() != null })
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Location is granted, the GPS provider enabled and a fix simulated, then the looper
        // idled, all before the button is tapped.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(android.location.LocationManager::class.java)
        org.robolectric.Shadows.shadowOf(locationManager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        org.robolectric.Shadows.shadowOf(locationManager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = 35.7000; longitude = 51.4200; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
        MainScreen.idle()
        cafe()!!.findViewById<View>(ir.obredex.R.id.navigationButton).performClick()
        // On failure the message lists every URL the server was asked for.
        assertTrue(LocalServer.requestedUrls().toString(), MainScreen.idleUntil { LocalServer.directionsRequests().isNotEmpty() })
    }

    // The feed's sheet on the main screen can be dragged by the user.
    @Test
    fun theFeedSheetCanBeDragged() {
        val main = MainScreen.start() as FragmentActivity
        MainScreen.idle()
        // The sheet's behaviour is read from its view after the screen is idle.
        assertTrue(BottomSheetBehavior.from(main.findViewById<View>(ResourceIds.bottomSheet)).isDraggable)
    }

    // The feed toolbar's right button raises the sheet full; its left button brings it back to half height.
    @Test
    fun theToolbarButtonsRaiseAndHalveTheSheet() {
        val main = MainScreen.start() as FragmentActivity
        val feed = main.supportFragmentManager.fragments.filterIsInstance<ExploreFeedFragment>().single()
        val sheet = BottomSheetBehavior.from(main.findViewById<View>(ResourceIds.bottomSheet))
        feed.requireView().findViewById<View>(ir.obredex.R.id.btnRight).performClick()
        // The right button must take the sheet to expanded within the wait.
        assertTrue(MainScreen.idleUntil { sheet.state == BottomSheetBehavior.STATE_EXPANDED })
        feed.requireView().findViewById<View>(ir.obredex.R.id.btnLeft).performClick()
        MainScreen.idleUntil { sheet.state == BottomSheetBehavior.STATE_HALF_EXPANDED }
        // The half-expanded wait is not asserted; this check reports the state actually reached.
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, sheet.state)
    }
}
