/*
 * Drives the debounce extension on the paused Robolectric main looper, whose clock moves only on
 * idleFor, to show that a burst of values collapses to its last value.
 */
package app.reports

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LiveDataDebounceTest {

    @Test
    fun onlyTheLastValueOfABurstIsForwardedAfterTheQuietGap() {
        val source = MutableLiveData<Int>()
        val seen = mutableListOf<Int>()
        source.debounce(500L).observeForever { seen.add(it) }
        val looper = shadowOf(Looper.getMainLooper())

        // Trace: 1 arrives at 0 ms and 2 at 300 ms, so 2 is due at 800 ms; at 799 ms nothing has
        // arrived, and at 800 ms only 2 does.
        source.value = 1
        looper.idleFor(300, TimeUnit.MILLISECONDS)
        source.value = 2
        looper.idleFor(499, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<Int>(), seen)

        looper.idleFor(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf(2), seen)
    }
}
