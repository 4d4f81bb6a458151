/*
 * Tracks keys waiting to be uploaded as one string set, which is read and rewritten in full on
 * each change.
 */
package ir.obredex.data.source.device.preference

import android.content.SharedPreferences

class PendingUploadPreferences(preferences: SharedPreferences) : BasePreferences(preferences) {

    fun addPendingKey(key: String) {
        val set = getPendingKeys()
        set.add(key)
        // Converted to a HashSet because put stores collections only as Sets; duplicate keys
        // collapse here.
        put("pref_key_pending_to_upload_settings", HashSet(set))
    }

    fun addPendingKeys(keys: List<String>) {
        // Each key triggers its own read and commit.
        keys.forEach {
            addPendingKey(it)
        }
    }

    fun getPendingKeys(): MutableList<String> {
        return preferences.getStringSet("pref_key_pending_to_upload_settings", null)?.takeIf { it.isNotEmpty() }?.toMutableList()
            ?: mutableListOf()
    }

    fun clearPendingKeys() {
        put("pref_key_pending_to_upload_settings", hashSetOf<String>())
    }
}
