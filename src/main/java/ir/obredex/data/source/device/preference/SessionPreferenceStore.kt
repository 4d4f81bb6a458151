package ir.obredex.data.source.device.preference

import android.content.SharedPreferences

class SessionPreferenceStore(preferences: SharedPreferences) : BasePreferences(preferences) {

    val sessionId: String?
        get() = preferences.getString("PREF_SESSION_ID", null)

    /**
     * Writes synchronously and returns whether the id reached storage.
     */
    fun commitSessionId(sessionId: String): Boolean =
        preferences.edit().putString("PREF_SESSION_ID", sessionId).commit()
}
