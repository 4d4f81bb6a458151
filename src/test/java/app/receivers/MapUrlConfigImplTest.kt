/*
 * Checks that URL overrides stored through MapRepresentationsPreferences on the Robolectric
 * application replace the built-in value only while they are non-blank, and that writing a blank
 * or null value makes the getter fall back to its default again.
 */
package app.receivers

import com.google.gson.Gson
import ir.obredex.data.source.device.preference.MapRepresentationsPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MapUrlConfigImplTest {

    private val config = MapUrlConfigImpl(
        MapRepresentationsPreferences(RuntimeEnvironment.getApplication(), Gson())
    )

    @Test
    fun nonBlankOverrideWinsAndBlankOrNullBringsBackTheDefault() {
        // Read before any write, so it holds whatever the getter yields when nothing is stored.
        val default = config.apiUrl
        config.apiUrl = "http://127.0.0.1:8080/"
        assertEquals("http://127.0.0.1:8080/", config.apiUrl)
        config.apiUrl = "  "
        assertEquals(default, config.apiUrl)
        config.gatewayUrl = "http://127.0.0.1:9/"
        assertEquals("http://127.0.0.1:9/", config.gatewayUrl)
        config.gatewayUrl = null
        assertEquals("https://gateway.example/", config.gatewayUrl)
    }
}
