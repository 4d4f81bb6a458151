/*
 * Stores the offline area collection as Gson JSON, and reads and writes generic settings entries
 * whose values are String, Boolean or Int. Both getSetting and saveSetting dispatch on runtime
 * type. For any other value type getSetting returns null and saveSetting logs the value instead of
 * storing it.
 */
package ir.obredex.data.source.device.preference

import android.content.SharedPreferences
import com.google.gson.Gson
import app.reports.AppLogger
import ir.obredex.domain.entity.offline.OfflineAreaCollectionResponse
import ir.obredex.domain.entity.settings.SettingsEntity

class SettingsPreferences(preferences: SharedPreferences, private val gson: Gson, private val baladLogger: AppLogger) :
    BasePreferences(preferences) {

    val offlineAreaCollection: OfflineAreaCollectionResponse
        get() {
            val offlineAreaJson = preferences.getString("pref_key_offline_collection", "")
            return gson.fromJson(offlineAreaJson, OfflineAreaCollectionResponse::class.java)
        }

    fun setOfflineAreaCollection(response: OfflineAreaCollectionResponse?) =
        put("pref_key_offline_collection", gson.toJson(response))

    /**
     * The type of defaultValue picks the getter, so getSetting("k", 5) reads with getInt, while a
     * Long or Float default returns null. If the stored value has a different type from the
     * default, the SharedPreferences getter throws ClassCastException.
     */
    fun <T> getSetting(key: String, defaultValue: T): SettingsEntity<out Any>? {
        return when (defaultValue) {
            is String -> {
                val value = preferences.getString(key, defaultValue)
                SettingsEntity(key, value)
            }
            is Boolean -> {
                val value = preferences.getBoolean(key, defaultValue)
                SettingsEntity(key, value)
            }
            is Int -> {
                val value = preferences.getInt(key, defaultValue)
                SettingsEntity(key, value)
            }
            else -> null
        }
    }

    fun saveSetting(setting: SettingsEntity<*>) {
        val value = setting.value
        // Accepts the same three types as getSetting; any other value is logged instead of passed
        // to put, which would throw for a type such as Double.
        if (value is String || value is Boolean || value is Int) {
            put(setting.key, value)
        } else {
            baladLogger.logException(IllegalStateException("Invalid value($value) to save"))
        }
    }
}
