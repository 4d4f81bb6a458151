/*
 * Runs under the hdpi qualifier, where density is 1.5: 10 dp gives exactly 15 px, and 1 dp gives
 * 1.5, which the expected 2 shows is rounded up.
 */
package app.ui.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DensityUtilsTest {

    @Test
    @Config(qualifiers = "hdpi")
    fun scalesDpByTheDisplayDensityAndRoundsToTheNearestPixel() {
        assertEquals(15, DensityUtils.dpToPx(10))
        assertEquals(2, DensityUtils.dpToPx(1))
    }
}
