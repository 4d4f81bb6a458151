/*
 * Drives a signed-in user's place sheet through writing a review and checks both ends of it. The
 * test waits for the sheet's review button and clicks it. It waits for a PoiReviewFragment whose
 * view exists, fills its rating and text through a ToolbarSearchBinding and submits. It then reads
 * the one review LocalServer recorded, and polls the sheet until one of its TextViews shows the
 * own-review string read at the start.
 */
package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.poi.PoiDetailsFragment
import app.ui.binding.TabbedListBinding
import app.ui.binding.ToolbarSearchBinding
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
import raldatia.PoiReviewFragment
import java.time.Duration

// E12: a review written from a place's sheet (its submit-review button, then rating and text on the review screen)
// reaches the server, and the sheet then shows the user's own review.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class ReviewTest {

    /**
     * Runs after each test, whether it passed or failed, to stop the local server the test talked
     * to.
     */
    @After
    fun stopServer() = LocalServer.stop()

    // The place sheet's view, its lists laid out; the clock runs on for the link's delayed opening.
    private fun sheet(main: FragmentActivity) = MainScreen.placeSheet(main)

    /**
     * Null while the sheet or its messageButton view is absent; the test polls this before the
     * forced click below.
     */
    private fun reviewButton(main: FragmentActivity): TextView? =
        sheet(main)?.findViewById(ir.obredex.R.id.messageButton)

    @Test
    fun aReviewWrittenFromThePlaceSheetReachesTheServerAndShows() {
        val main = MainScreen.openPlaceSignedIn("p1001", "09123334455")
        assertTrue("the sheet has its review row", MainScreen.idleUntil { reviewButton(main) != null })
        val ownReview = main.getString(res.StringRes.userReviewWithCommentMessage)
        reviewButton(main)!!.performClick()

        // Waits for the fragment's view as well as the fragment, since requireView below throws
        // while the view is null.
        assertTrue("the review screen opens", MainScreen.idleUntil {
            main.supportFragmentManager.fragments.any { it is PoiReviewFragment && it.view != null }
        })
        val screen = ToolbarSearchBinding.bind(
            main.supportFragmentManager.fragments.first { it is PoiReviewFragment }.requireView())
        screen.root.findViewById<RatingBar>(ir.obredex.R.id.ratingBar).rating = 4f
        screen.input.setText("Good coffee, quiet upstairs")
        screen.btnSubmitComment.performClick()

        // single() below fails on zero or several reviews, so a submit sent twice is caught.
        assertTrue("the review reaches the server", MainScreen.idleUntil { LocalServer.reviews().isNotEmpty() })
        val sent = LocalServer.reviews().single()
        assertEquals("p1001", sent["token"].asString)
        // The server's user is matched through the same phone number the test signed in with.
        assertEquals(LocalServer.phoneUser("09123334455"), sent["user"].asString)
        assertEquals(4f, sent["rate"].asFloat)
        assertEquals("Good coffee, quiet upstairs", sent["comment"].asString)
        assertTrue("the sheet shows the user's review", MainScreen.idleUntil {
            // A missing sheet makes this poll return false and try again instead of failing.
            MainScreen.views(sheet(main) ?: return@idleUntil false, TextView::class.java).any { it.text == ownReview }
        })
    }
}
