/*
 * Round-trips the KEY_IS_SNAPSHOTS_ENABLED setting with the value true through serializeSetting
 * and parseSetting, and expects an equal SettingsEntity back.
 */
package app.store

import ir.obredex.domain.entity.settings.SettingsEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsSerializerTest {

    @Test
    fun theSnapshotsSettingComesBackAsSaved() {
        val serializer = SettingsSerializer()
        // The serialized result is destructured into the key and value that parseSetting takes.
        val (key, value) = serializer.serializeSetting(SettingsEntity("KEY_IS_SNAPSHOTS_ENABLED", true))

        assertEquals(SettingsEntity("KEY_IS_SNAPSHOTS_ENABLED", true), serializer.parseSetting(key, value))
    }
}
