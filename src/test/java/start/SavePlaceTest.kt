/*
 * Follows a poi link to a place's sheet, saves the place into the Favorites category through the
 * picker, and checks the save on the server and in the local repository. The test polls for the
 * PoiDetailsFragment, clicks the sheet's save button, waits for the picker rows, clicks the
 * Favorites row and polls LocalServer for the uploaded name. Afterwards the picker must be gone.
 * The repository, pulled from the app component's provider field by reflection, must hold exactly
 * one place with that name, token and category id.
 */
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
import app.savedplaces.ui.FavoritesFragment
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
import org.robolectric.annotation.Config
import java.time.Duration

// E10: a place link opens its sheet; the sheet's save button opens the category picker with the server's categories,
// a tap on one saves the place there (under its id and name), the picker closes and the sync worker uploads it.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class SavePlaceTest {

    @After
    fun stopServer() = LocalServer.stop()

    /**
     * The place id goes into the link's id parameter; the cast gives access to
     * supportFragmentManager.
     */
    private fun startWith(id: String) =
        MainScreen.startWithWorkManager(Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/poi?id=$id"))) as FragmentActivity

    // The picker's texts, laid out (null while no picker is shown).
    private fun picker(main: FragmentActivity): List<TextView>? {
        val view = main.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().firstOrNull()?.view ?: return null
        // Each list is measured at an exact 1080 px width with an unspecified height, then laid
        // out at the measured height, so its rows are bound and their TextViews can be found.
        MainScreen.views(view, RecyclerView::class.java).forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            it.layout(0, 0, 1080, it.measuredHeight)
        }
        return MainScreen.views(view, TextView::class.java)
    }

    @Test
    fun aPlaceSavedFromItsSheetIsSyncedToTheServer() {
        val main = startWith("p1001")
        assertTrue(MainScreen.idleUntil {
            // Every poll also runs the main looper 500 ms ahead, so delayed posts that bring up
            // the sheet get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            main.supportFragmentManager.fragments.any { it is PoiDetailsFragment }
        })
        main.findViewById<View>(ir.obredex.R.id.rowThirdButton).performClick()
        // the picker lists the server's categories
        assertTrue(MainScreen.idleUntil { picker(main)?.map { it.text.toString() }?.containsAll(listOf("Favorites", "Want to go")) == true })
        var row: View = picker(main)!!.first { it.text == "Favorites" }
        // Climbs from the title to the list's direct child, the row that takes the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // The sleep gives the background sync time between polls.
        assertTrue(MainScreen.idleUntil { Thread.sleep(100); LocalServer.savedPlaceNames("") == listOf("Azadi Cafe") })
        assertEquals(null, picker(main))
        val component = (RuntimeEnvironment.getApplication() as ir.obredex.RaahApp).appComponent
        val places = (component.javaClass.getDeclaredField("savedPlaceRepository2Provider").apply { isAccessible = true }
            .get(component) as javax.inject.Provider<*>).get() as app.data.repository.SavedPlaceRepository2
        assertEquals(listOf(Triple("Azadi Cafe", "p1001", "cat-favorites")),
            places.getAllSavedPlaces().blockingGet().map { Triple(it.locationName, it.token, it.categoryId) })
    }
}
