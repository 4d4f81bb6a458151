package start

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// E4: planning a route. With location allowed and a fix near Enghelab St, a place link opens the place's sheet; its
// navigate button asks the server for driving directions from the fix to the place, and the route preview lists the
// route the server computed on roads.json's graph, with its time and distance; a place off the graph gets the
// no-route dialog.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class RouteTest {

    @After
    fun stopServer() = LocalServer.stop()

    // From the fix's nearest node (Enghelab St east), the fastest way to Azadi Sq. runs along Enghelab and Azadi St:
    // 7832 m in 618 s; to Milad Tower it runs by Fatemi St, Chamran and Hemmat: 8381 m in 538 s.
    @Test
    fun aPlaceGetsTheServersRoute() {
        val card = routeCard(MainScreen.startAtEnghelabWith("p1001"))
        assertTrue(card.toString(), card.contains("10 Minutes") && card.any { Regex("^4\\D9 Miles$").matches(it) })
        assertTrue(LocalServer.directionsRequests().single().contains("/51.42,35.7;51.338,35.7001?"))
    }

    @Test
    fun anotherPlaceGetsAnotherRoute() {
        val card = routeCard(MainScreen.startAtEnghelabWith("p1003"))
        assertTrue(card.toString(), card.contains("9 Minutes") && card.any { Regex("^5\\D2 Miles$").matches(it) })
    }

    // The route preview takes the place of the place's sheet and the search bar; back returns to the sheet.
    @Test
    fun thePreviewCoversThePlaceSheetUntilBack() {
        val main = MainScreen.startAtEnghelabWith("p1001")
        routeCard(main)
        val sheet = { generateSequence(MainScreen.placeSheet(main)) { it.parent as? View }
            .firstNotNullOf { (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*> }.state }
        val toolbar = main.findViewById<View>(ResourceIds.searchToolbar)
        assertTrue(MainScreen.idleUntil { sheet() == BottomSheetBehavior.STATE_HIDDEN && !toolbar.isShown })
        main.onBackPressed()
        assertTrue(MainScreen.idleUntil { sheet() == BottomSheetBehavior.STATE_HALF_EXPANDED && toolbar.isShown })
    }

    // The route preview's restriction sheet (its recenter button opens it, as written): "none" avoids every zone, so the
    // route is asked again with avoid_restriction_daily=true and runs round Enghelab St's daily zone, by Fatemi St, Chamran
    // and Sheikh Fazlollah: 10934 m in 689 s.
    @Test
    fun aRestrictionChangesTheRequest() {
        val main = MainScreen.startAtEnghelabWith("p1001")
        val before = routeCard(main)
        // The route preview's own recenter button (the tab layouts hold plain views under the same id).
        MainScreen.allViews(main.window.decorView).first { it.id == ResourceIds.recenter_button && it.hasOnClickListeners() }.performClick()
        val none = main.getString(app.res.StringResources.restrictionOptionNone)
        val row = {
            main.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
                .mapNotNull { it.dialog?.window?.decorView }
                .flatMap { MainScreen.views(it, TextView::class.java) }.firstOrNull { it.text.toString() == none }
        }
        assertTrue(MainScreen.idleUntil { row() != null })
        generateSequence(row() as View?) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        assertTrue(MainScreen.idleUntil { LocalServer.directionsRequests().size == 2 })
        assertTrue(LocalServer.directionsRequests().last().contains("avoid_restriction_daily=true"))
        assertTrue(MainScreen.idleUntil { routeCard(main, click = false) != before })
        val after = routeCard(main, click = false)
        assertTrue(after.toString(), after.contains("11 Minutes") && after.any { Regex("^6\\D8 Miles$").matches(it) })
    }

    // A place in another region has no road near it on the graph: the server answers 422 NoRoute.
    @Test
    fun aPlaceWithNoRouteShowsTheNoRouteState() {
        val main = MainScreen.startAtEnghelabWith("p1006")
        main.findViewById<View>(ResourceIds.rowSecondButton).performClick()
        val dialogTexts = {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView
                ?.let { MainScreen.views(it, TextView::class.java).map { t -> t.text.toString() } } ?: emptyList()
        }
        assertTrue(MainScreen.idleUntil { "No route title" in dialogTexts() })
        assertTrue(LocalServer.directionsRequests().single().contains("/51.42,35.7;52.543,29.6163?"))
    }


    // The saved home's pin tapped during the preview leaves the preview as it is: map taps select a point only on the
    // explore screens (the current screen's state, not the stack's root).
    @Test
    fun aSavedPlacesPinLeavesThePreview() {
        val main = MainScreen.startAtEnghelabWith("p1001")
        routeCard(main)
        val state = { (MainScreen.component("appStateSourceProvider") as app.history4.AppStateSource).getCurrentStateItem().state }
        val preview = state()
        val place = LatLng(35.7042, 51.3921)
        (MainScreen.component("addSavedPlaceActionCreatorProvider") as app.routing.AddSavedPlaceActionCreator).addPlaces(listOf(
            SavedPlaceEntity.Factory.createHomeEntity(place.latitude, place.longitude)))
        val mapView = main.findViewById<MapView>(ResourceIds.mapView)
        assertTrue(MainScreen.idleUntil { (mapView.map.style!!.getSource("favorite-source") as GeoJsonSource).features.isNotEmpty() })
        MainScreen.tapMap(mapView, place)
        MainScreen.idle()
        assertEquals(preview, state())
    }

    // Taps the sheet's navigate button; the texts of the route preview's cards once the route is there.
    private fun routeCard(main: FragmentActivity, click: Boolean = true): List<String> {
        if (click) main.findViewById<View>(ResourceIds.rowSecondButton).performClick()
        val list = MainScreen.allViews(main.window.decorView).first { it.id == ResourceIds.steps_list && it is RecyclerView } as RecyclerView
        assertTrue(MainScreen.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return MainScreen.views(list, TextView::class.java).map { it.text.toString() }.filter { it.isNotBlank() }
    }
}
