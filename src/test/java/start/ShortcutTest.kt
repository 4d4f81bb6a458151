package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.poi.PoiDetailsFragment
import app.savedplaces.items.SavedPlaceNameViewHolder
import app.savedplaces.ui.FavoritesFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// E10: a place saved as home from its sheet (the picker's home row, then the name dialog) gets a home-screen shortcut
// when the app next starts, carrying the place's point; the shortcut's link opens the app with that point selected.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class ShortcutTest {

    @After
    fun stopServer() = LocalServer.stop()

    // The splash started with [launch], and the main screen it opens (as its controller, to close it as the task's
    // clearing start of the next launch does).
    private fun launch(launch: Intent): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        launch.setClassName(app, "ir.obredex.presentation.splash.SplashActivity")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch)
            .setup().get()
        MainScreen.idle()
        MainScreen.pointUrlSettingsAt(splash, LocalServer.baseUrl())
        assertTrue(MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val next = shadowOf(app).nextStartedActivity
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
        MainScreen.idle()
        val map = main.get().findViewById<View>(ir.obredex.R.id.mapView) as com.mapbox.mapboxsdk.maps.MapView
        assertTrue(MainScreen.idleUntil { map.map?.style != null })
        return main
    }

    @Test
    fun aShortcutOfTheSavedHomeOpensThatPlace() {
        MainScreen.forgetEarlierApp()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        MainScreen.pointAppAtLocalServer()
        val first = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/poi?id=p1001")))
        val main = first.get() as FragmentActivity
        assertTrue(MainScreen.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            main.supportFragmentManager.fragments.any { it is PoiDetailsFragment }
        })
        main.findViewById<View>(ir.obredex.R.id.rowThirdButton).performClick()
        // the picker's first row is home: tapped, it asks the place's name, and confirming saves it as home
        lateinit var list: RecyclerView
        assertTrue(MainScreen.idleUntil {
            val picker = main.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().firstOrNull()?.view
            picker != null && MainScreen.views(picker, RecyclerView::class.java).first().also { list = it }.adapter!!.itemCount > 0
        })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        val home = list.findViewHolderForAdapterPosition(0)!!
        assertTrue(home is SavedPlaceNameViewHolder)
        home.itemView.performClick()
        assertTrue(MainScreen.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(ir.obredex.R.id.sheet_positive_button).performClick()
        MainScreen.idle()

        // the place sheet and the feed are closed and the app left; the next start publishes the home shortcut,
        // labelled with the place's name
        main.onBackPressed()
        MainScreen.idle()
        main.onBackPressed()
        MainScreen.idle()
        first.pause().stop().destroy()
        val second = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java).dynamicShortcuts
        assertEquals(listOf("Azadi Cafe"), shortcuts.map { it.shortLabel.toString() })

        // the shortcut carries the place's point from the server's data; opening it selects that point: the main
        // screen shows the selected point's sheet with the address the server gives for it (the device's fix, the way's
        // origin, is in Karaj, farther than any app-open suggestion reaches)
        assertEquals("exampleapp://fav/35.7001,51.338", shortcuts.single().intent.dataString)
        second.get().onBackPressed()
        MainScreen.idle()
        second.pause().stop().destroy()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.8400; longitude = 50.9390; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val third = launch(Intent(shortcuts.single().intent)).get() as FragmentActivity
        val sheetTexts = {
            third.supportFragmentManager.findFragmentByTag("SelectedPointFragment")?.view
                ?.let { sheet -> MainScreen.views(sheet, TextView::class.java).filter { it.visibility == View.VISIBLE }.map { it.text.toString() } }
        }
        assertTrue(sheetTexts().toString(), MainScreen.idleUntil { "Azadi Sq., west side" in sheetTexts().orEmpty() })
        // the sheet stays open once the map's style has loaded and the main sheet's controller took over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(third.findViewById<View>(ir.obredex.R.id.bottomSheet)).state)
        assertTrue(sheetTexts().toString(), "Azadi Sq., west side" in sheetTexts().orEmpty())
    }
}
