/*
 * Shared base for the preference classes, exposing the SharedPreferences and one generic put that
 * picks the editor method from the runtime type of the value.
 */
package ir.obredex.data.source.device.preference

import android.content.SharedPreferences

abstract class BasePreferences(val preferences: SharedPreferences) {

    fun <T> put(name: String, o: T) {
        val editor = preferences.edit()
        when (o) {
            is String -> editor.putString(name, o)
            is Int -> editor.putInt(name, o)
            is Long -> editor.putLong(name, o)
            is Boolean -> editor.putBoolean(name, o)
            is Float -> editor.putFloat(name, o)
            is Set<*> -> {
                @Suppress("UNCHECKED_CAST")
                editor.putStringSet(name, o as Set<String>)
            }
            else -> throw IllegalArgumentException("This type can not be saved into preferences")
        }

        // commit writes synchronously, so each put blocks until its value is stored.
        editor.commit()
    }
}
