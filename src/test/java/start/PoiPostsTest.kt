/*
 * Opens a place from a link and expands its sheet to the details. It waits for a post's text in
 * the posts preview, then follows the preview's show-all link and waits for the posts feed to list
 * both authors.
 */
package start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.poi.details.PostPreviewView
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// F1: a place with posts (explore.json) shows its newest posts on its page, and "show all" opens the posts listing,
// each post with its author.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class PoiPostsTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun placePageShowsPostsAndTheListing() {
        val main = MainScreen.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/poi?id=p1001"))) as FragmentActivity
        assertTrue("place sheet", MainScreen.idleUntil { MainScreen.placeSheet(main) != null })
        // A tap on the sheet's header container opens the details, where the posts preview sits.
        app.ui.binding.TabbedListBinding.bind(MainScreen.placeSheet(main)!!).container.performClick()
        assertTrue("posts preview", MainScreen.idleUntil {
            MainScreen.views(MainScreen.placeSheet(main)!!, TextView::class.java).any { it.text.toString() == "New winter menu with hot chocolate." }
        })
        // single() fails if the details hold no post preview or several.
        val section = MainScreen.views(MainScreen.placeSheet(main)!!, PostPreviewView::class.java).single()
        // The last clickable text in the preview is taken as its show-all link.
        MainScreen.views(section, TextView::class.java).last { it.hasOnClickListeners() }.performClick()
        assertTrue("posts listing", MainScreen.idleUntil {
            val feed = main.supportFragmentManager.fragments.filterIsInstance<app.bottomsheet.ExploreFeedFragment>().firstOrNull()?.view
                ?: return@idleUntil false
            // Width fixed at 1080 px and height unspecified, so all feed rows get bound.
            MainScreen.views(feed, RecyclerView::class.java).forEach {
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
                it.layout(0, 0, 1080, it.measuredHeight)
            }
            MainScreen.views(feed, TextView::class.java).map { it.text.toString() }.containsAll(listOf("Sara Karimi", "Reza Tehrani"))
        })
    }
}
