/*
 * Holds the current session generation id, persists it through the preference store, and lets
 * callers tie work to the generation they observed. Every method synchronizes on this instance, so
 * readSnapshot pairs a value with its generation, and runIfCurrent runs an action only while that
 * generation is still current and committed.
 */
package app.api

import ir.obredex.data.source.device.preference.SessionPreferenceStore
import java.util.UUID

class SessionOwnership(
    private val preferences: SessionPreferenceStore,
) {
    data class Generation(
        val value: String,
    )

    data class Snapshot<T>(
        val generation: Generation,
        val value: T,
    )

    private var generation: Generation
    private var committed: Boolean

    init {
        val storedId = preferences.sessionId
        // With no stored id, a random UUID is used, but it stays uncommitted until ensureCommitted
        // stores it.
        generation = Generation(storedId ?: UUID.randomUUID().toString())
        committed = storedId != null
        ensureCommitted()
    }

    @Synchronized
    fun renewGeneration(onRenewed: () -> Unit): Boolean {
        val next = Generation(UUID.randomUUID().toString())
        // If storing fails, the old generation stays in place and onRenewed is not called.
        if (!preferences.commitSessionId(next.value)) return false

        generation = next
        committed = true
        onRenewed()
        return true
    }

    // Persists the current generation if it has not been stored yet.
    @Synchronized
    fun ensureCommitted(): Boolean {
        if (!committed) committed = preferences.commitSessionId(generation.value)
        return committed
    }

    @Synchronized
    fun getGeneration(): Generation = generation

    @Synchronized
    fun <T> runLocked(action: () -> T): T = action()

    @Synchronized
    fun <T> readSnapshot(read: () -> T): Snapshot<T>? {
        if (!ensureCommitted()) return null
        val observedGeneration = generation
        return Snapshot(observedGeneration, read())
    }

    @Synchronized
    fun <T> runIfCurrent(
        expected: Generation,
        action: () -> T,
    ): T? {
        // An uncommitted generation never matches, so the call returns null without running the
        // action.
        if (!committed || generation != expected) return null
        return action()
    }
}
