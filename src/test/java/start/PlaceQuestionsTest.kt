/*
 * Opens a signed-in user's place sheet and checks the newest question and the question count in
 * its question section. It then answers through the answer screen and waits for the question's
 * detail page to list the submitted text. The section is found through the sheet's first shown
 * question view and bound from its first child; later steps poll the fragment list until each
 * screen has a view.
 */
package start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.poi.PoiDetailsFragment
import app.ui.binding.PoiQuestionAnswerBinding
import app.ui.binding.TabbedListBinding
import app.ui.binding.ToolbarFormTextBinding
import dorlenex.QuestionDetailFragment
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ir.obredex.presentation.poi.questionanswer.PoiQuestionAnswerView
import java.time.Duration

// E3 / E12: a place's sheet shows its newest question (data/questions.json) and how many it has; answering it from
// the sheet sends the answer, and the question's page then lists it from the server.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class PlaceQuestionsTest {

    @After
    fun stopServer() = LocalServer.stop()

    private fun sheet(main: FragmentActivity) = MainScreen.placeSheet(main)

    /**
     * Null when there is no sheet or none of its question views is shown.
     */
    private fun questions(main: FragmentActivity): PoiQuestionAnswerBinding? =
        sheet(main)?.let { MainScreen.views(it, PoiQuestionAnswerView::class.java).firstOrNull { v -> v.isShown } }
            ?.let { PoiQuestionAnswerBinding.bind(it.getChildAt(0)) }

    @Test
    fun anAnswerToThePlacesQuestionReachesTheServerAndShows() {
        val main = MainScreen.openPlaceSignedIn("p1001", "09124445566")

        assertTrue("the sheet shows the questions", MainScreen.idleUntil { questions(main) != null })
        val section = questions(main)!!
        assertEquals("Is there parking nearby?", section.tvQuestion.text.toString())
        // The number of questions the place has, shown as text.
        assertEquals("2", section.tvQuestionsCount.text.toString())
        section.btnAnswer.performClick()

        // Waits for the fragment's view, since binding through requireView before it exists would
        // throw.
        assertTrue("the answer screen opens", MainScreen.idleUntil {
            main.supportFragmentManager.fragments.any { it is app.poi.questionanswer.PoiQuestionAnswerFragment && it.view != null }
        })
        val form = ToolbarFormTextBinding.bind(main.supportFragmentManager.fragments
            .first { it is app.poi.questionanswer.PoiQuestionAnswerFragment }.requireView())
        assertEquals("Is there parking nearby?", form.messageText.text.toString())
        form.etAnswer.setText("A paid lot behind the cafe")
        // Submitting sends the answer; nothing here checks the request, only the listing that
        // follows.
        form.btnSubmit.performClick()

        // Returns false until the detail page has a view, so the poll keeps going.
        assertTrue("the question's page lists the answer from the server", MainScreen.idleUntil {
            val page = main.supportFragmentManager.fragments.firstOrNull { it is QuestionDetailFragment && it.view != null }?.view
                ?: return@idleUntil false
            // Measured 1080 px wide with unspecified height and laid out, so every row is bound
            // and its texts exist to search.
            MainScreen.views(page, RecyclerView::class.java).forEach {
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
                it.layout(0, 0, 1080, it.measuredHeight)
            }
            MainScreen.views(page, TextView::class.java).any { it.text.toString() == "A paid lot behind the cafe" }
        })
    }
}
