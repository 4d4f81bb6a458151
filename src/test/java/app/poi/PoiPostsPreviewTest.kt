/*
 * Checks that PoiDetailsAdapter renders a posts-preview section with one row per post and reports
 * the token and title of a tapped post. The adapter runs in a Robolectric activity, creates a
 * holder for view type 14 and binds the item to it. The test then finds the rows through
 * ButtonPanelBinding on the section's first child.
 */
package app.poi

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.reports.AppLogger
import ir.obredex.domain.entity.discover.explore.postpreview.PostPreviewEntity
import ir.obredex.domain.entity.poi.PoiPostsPreviewDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoiPostsPreviewTest {

    @Test
    fun postsRowListsThePostsAndReportsATappedOne() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val opened = mutableListOf<Pair<String, String?>>()
        val adapter = PoiDetailsAdapter(AppLogger.getInstance())
        // The other listeners are set to no-ops so that only post taps are recorded.
        adapter.onShowAllPostsClickListener = {}
        adapter.onRetryPostsPreviewClickListener = {}
        adapter.onPostPreviewClickListener = { token, title -> opened += token to title }
        // Token t1 and title Lunch are the pair the click listener should report.
        val post = PostPreviewEntity("t1", "today", "Lunch", "text", null, null, 3, false, 1)
        val item = PoiPostsPreviewViewItem(PoiPostsPreviewDetails(2, "Posts"), listOf(post), false, false)

        // The cast lets bind take a PoiSectionItem; the warning about it is suppressed.
        @Suppress("UNCHECKED_CAST")
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 14) as BaseItemHolder<PoiSectionItem>
        holder.bind(item, null)
        val section = holder.itemView as app.poi.details.PostPreviewView
        val rows = app.ui.binding.ButtonPanelBinding.bind(section.getChildAt(0)).leftColumn
        // One post gives one row in the left column.
        assertEquals(1, rows.childCount)
        rows.getChildAt(0).performClick()

        assertEquals(listOf("t1" to "Lunch"), opened)
    }
}
