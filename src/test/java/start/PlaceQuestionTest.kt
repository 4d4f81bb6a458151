/*
 * Signs in by phone, opens a place's sheet, taps the answer choice to its first question, and
 * checks two things: the single action the local server records, and the follow-up question that
 * replaces it in the sheet.
 */
package start

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A signed-in user's place sheet asks the server's question about the place; a tapped choice reaches the server,
// which answers with the next question, shown in its place.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class PlaceQuestionTest {

    @After
    fun stopServer() = LocalServer.stop()

    /**
     * Empty while no place sheet is showing, so the waits below keep polling.
     */
    private fun texts(main: FragmentActivity): List<String> =
        MainScreen.placeSheet(main)?.let { sheet -> MainScreen.views(sheet, TextView::class.java).map { it.text.toString() } }.orEmpty()

    @Test
    fun aChoiceTappedInThePlaceSheetReachesTheServerAndTheNextQuestionShows() {
        val main = MainScreen.openPlaceSignedIn("p1001", "09123334466")
        assertTrue("the sheet asks the question", MainScreen.idleUntil { "Are the opening hours of Azadi Cafe right?" in texts(main) })
        MainScreen.views(MainScreen.placeSheet(main)!!, Button::class.java).first { it.text == "Yes" }.performClick()

        assertTrue("the answer reaches the server", MainScreen.idleUntil { LocalServer.placeActions().isNotEmpty() })
        // single() fails if the tap sent more than one action.
        val sent = LocalServer.placeActions().single()
        // Fields are read in the listed order; the user is the server's id for the signed-in
        // phone.
        assertEquals(listOf("dynamic_answer", "p1001", "hours", "yes", LocalServer.phoneUser("09123334466")),
            listOf("kind", "target", "question", "choice", "user").map { sent[it].asString })
        assertTrue("the next question shows", MainScreen.idleUntil { "Is Azadi Cafe still open at this address?" in texts(main) })
    }
}
