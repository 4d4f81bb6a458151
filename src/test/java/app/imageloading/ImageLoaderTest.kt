/*
 * Checks that an image request carrying only a callback, with no view to load into, still runs and
 * reports its result. The source is a file URL that does not exist, so the load must end in the
 * error callback.
 */
package app.imageloading

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.imageloading.model.Callback2
import app.imageloading.model.ImageSource
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    @Test
    fun aRequestWithOnlyACallbackStillLoadsAndReportsItsResult() {
        val failed = AtomicBoolean(false)
        val request = ImageRequest.ImageRequestBuilder()
            .setImageSource(ImageSource.Url("file:///no/such/icon.png"))
            .setCallback(Callback2.Handler(onSuccess = {}, onError = { failed.set(true) }))
            .build()

        ImageLoader.submit(RuntimeEnvironment.getApplication(), request)

        // Polls for up to 10 seconds. It idles the main looper so a callback posted there can run,
        // and sleeps 20 ms so background loading can progress. If the error never arrives, the
        // assertion fails after the deadline instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (!failed.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(failed.get())
    }
}
