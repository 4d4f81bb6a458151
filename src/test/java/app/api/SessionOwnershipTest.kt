/*
 * Checks that SessionOwnership persists its generation in the shared preferences, so a second
 * instance on the same preferences reads the same value. renewGeneration runs its callback, writes
 * a new value as sessionId, and makes runIfCurrent skip blocks for the old generation.
 */
package app.api

import android.content.Context
import ir.obredex.data.source.device.preference.SessionPreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionOwnershipTest {

    @Test
    fun generationIsStoredAndRenewalMakesOldGenerationStale() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        val first = SessionOwnership(SessionPreferenceStore(prefs))
        val initial = first.getGeneration()
        assertEquals(initial, SessionOwnership(SessionPreferenceStore(prefs)).getGeneration())

        var renewed = false
        first.renewGeneration { renewed = true }
        assertEquals(true, renewed)
        assertNotEquals(initial, first.getGeneration())
        assertEquals(first.getGeneration().value, SessionPreferenceStore(prefs).sessionId)
        // The stale generation yields null and the block is not run.
        assertNull(first.runIfCurrent(initial) { "stale" })
        // With the current generation, the block runs and its value is returned.
        assertEquals("current", first.runIfCurrent(first.getGeneration()) { "current" })
    }
}
