/*
 * Checks that FeedMediaAdapter.updateImages, given a RecyclerView that reports it is computing
 * layout, posts the change instead of applying it at once. The RecyclerView subclass keeps the
 * posted Runnable rather than queueing it, so the test decides when it runs. The item count stays
 * 2 until then and becomes 1 afterwards.
 */
package explore.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import app.blurhash.BlurHash
import ir.obredex.domain.entity.post.PostMediaEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedMediaAdapterTest {

    @Test
    fun keepsTheOldImagesUntilADeferredUpdateIsNotified() {
        val adapter = FeedMediaAdapter(BlurHash())
        val image = PostMediaEntity.PostImage(false, "p", "f")
        // Without a RecyclerView this update applies at once, giving the two items counted below.
        adapter.updateImages(listOf(image, image), null, null)
        var deferred: Runnable? = null
        val computing = object : RecyclerView(RuntimeEnvironment.getApplication()) {
            override fun isComputingLayout() = true
            override fun post(action: Runnable): Boolean {
                deferred = action
                return true
            }
        }

        adapter.updateImages(listOf(image), null, computing)

        assertEquals(2, adapter.itemCount)
        deferred!!.run()
        assertEquals(1, adapter.itemCount)
    }
}
