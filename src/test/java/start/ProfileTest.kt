package start

import android.view.View
import android.widget.TextView
import app.ui.binding.CollapsingToolbarBinding
import app.ui.binding.ToolbarFormBinding2
import ir.obredex.R
import ir.weldazo.MainActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Signed in, the drawer's header opens the user's own profile: name, bio and rows from the server's user data
// (data/users.json), the stats it counts and the phone number only its owner sees.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class ProfileTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun theDrawerHeaderOpensTheSignedInUsersProfile() {
        val main = MainScreen.start() as MainActivity
        val profile = openOwnProfile(main)
        assertTrue(MainScreen.idleUntil { profile()?.subtitleText?.text?.toString() == "Sara Karimi" })
        val screen = profile()!!
        assertEquals("Maps the cafes around Azadi Sq.", screen.tvBio.text.toString())
        screen.rvProfile.measure(0, 0)
        screen.rvProfile.layout(0, 0, 1080, 1920)
        val rows = MainScreen.views(screen.rvProfile, TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        // contributions.json holds three contributions; the owner sees the number signed in with
        assertTrue(rows.containsAll(listOf("3", "Contributions", "0", "Saved places", "09123334455")))
        assertEquals(View.VISIBLE, screen.ivEdit.visibility)
    }

    @Test
    fun theOwnerEditsTheNameAndTheProfileShowsTheServersNewName() {
        val main = MainScreen.start() as MainActivity
        val profile = openOwnProfile(main)
        assertTrue(MainScreen.idleUntil { profile()?.ivEdit?.visibility == View.VISIBLE })
        profile()!!.ivEdit.performClick()
        val edit = { main.supportFragmentManager.fragments.filterIsInstance<profile.EditProfileFragment>().singleOrNull()
            ?.view?.let { ToolbarFormBinding2.bind(it) } }
        // the edit screen loads the account's profile: the name and the number signed in with
        assertTrue(MainScreen.idleUntil { edit()?.etFullName?.text?.toString() == "Sara Karimi" })
        assertEquals("09123334455", edit()!!.phoneTv.text.toString())
        // a name under three letters can't be saved
        edit()!!.etFullName.setText("Sa")
        assertFalse(edit()!!.btnSave.isEnabled)
        edit()!!.etFullName.setText("Sara Karimi-Rad")
        assertTrue(edit()!!.btnSave.isEnabled)
        edit()!!.btnSave.performClick()
        assertTrue(MainScreen.idleUntil { profile()?.subtitleText?.text?.toString() == "Sara Karimi-Rad" })
    }

    // the profile's view destroyed and made again (as back from the back stack) shows the profile again
    @Test
    fun theProfileShowsAgainWhenItsViewIsRecreated() {
        val main = MainScreen.start() as MainActivity
        val profile = openOwnProfile(main)
        assertTrue(MainScreen.idleUntil { profile()?.subtitleText?.text?.toString() == "Sara Karimi" })
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<profile.ProfileFragment>().single()
        main.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        main.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertTrue(MainScreen.idleUntil { profile()?.subtitleText?.text?.toString() == "Sara Karimi" })
    }

    // signed in, the drawer header opens the own profile; the profile screen's views once it shows
    private fun openOwnProfile(main: MainActivity): () -> CollapsingToolbarBinding? {
        MainScreen.signIn(main, "09123334455")
        MainScreen.openDrawer(main)
        main.findViewById<View>(R.id.headerLayout).performClick()
        return { main.supportFragmentManager.fragments.filterIsInstance<profile.ProfileFragment>().singleOrNull()
            ?.view?.let { CollapsingToolbarBinding.bind(it) } }
    }
}
