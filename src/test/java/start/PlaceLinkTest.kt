package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.poi.PoiDetailsFragment
import app.res.ResourceIds
import app.ui.binding.TabbedListBinding
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import ir.obredex.domain.store.appnavigation.AppState
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

// E3: a place link opens the app on that place: its sheet shows the place's name, address and phone from the
// server's places.json (the preview its name, the details opened from the sheet's header its address and phone).
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class PlaceLinkTest {

    @After
    fun stopServer() = LocalServer.stop()

    private fun link(id: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/poi?id=$id"))

    // MainScreen.start() with a place link in place of the launcher intent.
    private fun startWith(link: Intent): ActivityController<out Activity> {
        MainScreen.forgetEarlierApp()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val server = MainScreen.pointAppAtLocalServer()
        val app = RuntimeEnvironment.getApplication()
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

    // The texts of the place sheet, laid out; the clock runs on for the link's delayed opening.
    private fun sheetTexts(main: FragmentActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<PoiDetailsFragment>().firstOrNull()
            ?.view ?: return emptyList()
        MainScreen.views(sheet, RecyclerView::class.java).forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            it.layout(0, 0, 1080, it.measuredHeight)
        }
        return MainScreen.views(sheet, TextView::class.java).map { it.text.toString() }
    }

    private fun assertShows(main: FragmentActivity, vararg texts: String) {
        val shown = MainScreen.idleUntil { sheetTexts(main).containsAll(texts.toList()) }
        println("place sheet: ${sheetTexts(main)}")
        assertTrue("sheet shows ${texts.toList()}", shown)
    }

    // The preview shows the place's name; a tap on the sheet's header opens its details, which list its address and phone.
    private fun assertPlace(main: FragmentActivity, name: String, address: String, phone: String) {
        assertShows(main, name)
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<PoiDetailsFragment>().first()
        TabbedListBinding.bind(sheet.requireView()).container.performClick()
        assertShows(main, name, address, phone)
    }

    @Test
    fun aPlaceLinkShowsItsPlace() =
        assertPlace(startWith(link("p1001")).get() as FragmentActivity, "Azadi Cafe", "Azadi Sq., west side", "02166001001")

    // A signed-in user's tap on the details' phone opens the dialer with it, and the server's question on that phone
    // opens one feedback sheet.
    @Test
    fun aTapOnThePhoneOpensOneFeedbackSheet() {
        val main = MainScreen.openPlaceSignedIn("p1001", "09125556677")
        assertShows(main, "02166001001")
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<PoiDetailsFragment>().first().requireView()
        var row: View = MainScreen.views(sheet, TextView::class.java).first { it.text.toString() == "02166001001" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        assertEquals("tel:02166001001", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data?.toString())
        val asks = { main.supportFragmentManager.fragments.count { it is poi.phone.feedback.PoiPhoneFeedbackFragment } }
        assertTrue(MainScreen.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); asks() > 0 })
        assertEquals(1, asks())
    }

    // A second link in the same run goes through the splash again and reaches the open map as a new intent: the sheet
    // shows the second place (it used to end removed: its removal of the first sheet was still pending when shown).
    @Test
    fun aSecondPlaceLinkShowsTheSecondPlace() {
        val controller = startWith(link("p1001"))
        val main = controller.get() as FragmentActivity
        assertShows(main, "Azadi Cafe")
        val app = RuntimeEnvironment.getApplication()
        val second = link("p1006").setClassName(app, "ir.obredex.presentation.splash.SplashActivity")
        Robolectric.buildActivity(Class.forName(second.component!!.className).asSubclass(Activity::class.java), second).setup()
        MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        controller.newIntent(shadowOf(app).nextStartedActivity)
        assertShows(main, "Vakil Bazaar Restaurant")
    }

    // A tap on an empty spot of the map closes the place's preview.
    @Test
    fun aTapOnTheEmptyMapClosesThePreview() {
        val main = MainScreen.startAtEnghelabWith("p1001")
        val state = { (MainScreen.component("appStateSourceProvider") as app.history4.AppStateSource).getCurrentStateItem().state }
        assertTrue("${state()}", MainScreen.idleUntil { state() == AppState.PoiBottomSheetPreview })
        val mapView = main.findViewById<MapView>(ResourceIds.mapView)
        val empty = LatLng(35.6500, 51.2500)
        MainScreen.tapMap(mapView, empty)
        assertTrue("${state()}", MainScreen.idleUntil { state() != AppState.PoiBottomSheetPreview })
    }
}
