/*
 * Opens the settings page straight at route restrictions through an ACTION_VIEW link on
 * LocalServer's base URL, picks a radio row and checks what is kept. Each pick is a click on the
 * row that holds the radio, and the page must then finish. A newly built page then has to show the
 * same radio checked. The signed-in test also polls the server's settings for the phone's user,
 * where only pollution is stored, as strings, as daily avoided and neither odd-even nor pollution
 * avoided.
 */
package start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import ir.obredex.R
import ir.obredex.presentation.settings.screen.SettingsActivity
import ir.weldazo.MainActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// E14: a signed-in user follows the settings link open/restrictions to the route-restrictions page and picks
// "only pollution": the page closes, the choice is kept on the device and reaches the server's settings.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class RouteRestrictionsTest {

    /**
     * Stops the local server after every test, whichever way the test ended.
     */
    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun aChosenRestrictionPersistsAndReachesTheServer() {
        val main = MainScreen.startWithWorkManager() as MainActivity
        val phone = "09121234568"
        // The phone number keys the server-side settings lookup further down.
        MainScreen.signIn(main, phone)

        val settings = openRestrictions()
        assertEquals("RouteRestrictionsSettingsFragment", MainScreen.settingsPage(settings)?.javaClass?.simpleName)
        // the defaults avoid nothing: "all restrictions" is the chosen option
        assertTrue(radioOf(settings, settings.getString(R.string.restriction_option_all)).isChecked)
        assertFalse(radioOf(settings, settings.getString(R.string.restriction_option_only_pollution)).isChecked)

        (radioOf(settings, settings.getString(R.string.restriction_option_only_pollution)).parent as View).performClick()
        // The click goes to the radio's parent row; the page finishing is the sign that the choice
        // was taken.
        assertTrue("page closes", MainScreen.idleUntil { settings.isFinishing })
        assertTrue(MainScreen.idleUntil {
            val stored = LocalServer.settingsOf(LocalServer.phoneUser(phone))
            stored["KEY_RESTRICTION_DAILY_AVOIDED"] == "true" && stored["KEY_RESTRICTION_ODD_EVEN_AVOIDED"] == "false" &&
                stored["KEY_RESTRICTION_POLLUTION_AVOIDED"] == "false"
        })

        // opened afresh, the page shows the kept choice
        val again = openRestrictions()
        assertTrue(radioOf(again, again.getString(R.string.restriction_option_only_pollution)).isChecked)
        assertFalse(radioOf(again, again.getString(R.string.restriction_option_all)).isChecked)
    }

    // "No restriction" is kept as avoiding all three, and the page opened afresh shows it chosen.
    @Test
    fun noRestrictionIsKeptAndShown() {
        // Not signed in, so only the choice kept on the device is checked.
        MainScreen.start()
        val settings = openRestrictions()
        (radioOf(settings, settings.getString(R.string.restriction_option_none)).parent as View).performClick()
        assertTrue("page closes", MainScreen.idleUntil { settings.isFinishing })
        val again = openRestrictions()
        assertTrue(radioOf(again, again.getString(R.string.restriction_option_none)).isChecked)
        assertFalse(radioOf(again, again.getString(R.string.restriction_option_all)).isChecked)
        assertFalse(radioOf(again, again.getString(R.string.restriction_option_only_pollution)).isChecked)
    }

    /**
     * Builds a new SettingsActivity on each call, so a second call reads the kept choice anew;
     * setup() takes it to resumed and the idle lets its page settle.
     */
    private fun openRestrictions(): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(LocalServer.baseUrl() + "open/restrictions"))).setup().get()
        MainScreen.idle()
        return activity
    }

    /**
     * The first CompoundButton under the row with that title; first() throws when the row holds
     * none.
     */
    private fun radioOf(activity: SettingsActivity, title: String) =
        MainScreen.views(MainScreen.settingsRow(activity, title), CompoundButton::class.java).first()
}
