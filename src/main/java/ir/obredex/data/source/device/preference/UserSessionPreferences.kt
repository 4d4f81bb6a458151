/*
 * Keeps the signed-in user's profile, a temporary auth token and its token type in
 * SharedPreferences, and copies each into an in-memory field so that reads after the first skip
 * the store. Each getter fills its field on first access. Each setter updates the field and the
 * stored entry together. clearSession resets all three, so later reads give empty strings and a
 * null profile. Once a field is filled, values written to the same keys from elsewhere are not
 * seen.
 */
package ir.obredex.data.source.device.preference

import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import ir.obredex.domain.entity.useraccount.ProfileEntity

class UserSessionPreferences(preferences: SharedPreferences, private val gson: Gson) : PreferenceStore(preferences) {

    private var cachedProfile: ProfileEntity? = null
    private var cachedTemporaryAuthToken: String? = null
    private var cachedTemporaryTokenType: String? = null

    val userPhoneNumber: String
        get() = preferences().getString("PREF_USER_PHONE_NUMBER", "")!!

    val profile: ProfileEntity?
        get() {
            // A missing or empty entry returns null and fills no field, so the store is read again
            // on every call until a profile is set.
            if (cachedProfile == null) {
                val json = preferences().getString("PREF_PROFILE", "")
                if (TextUtils.isEmpty(json)) {
                    return null
                } else {
                    cachedProfile = gson.fromJson(json, ProfileEntity::class.java)
                }
            }
            return cachedProfile
        }

    val temporaryAuthToken: String
        get() {
            // An absent key yields the "" default, and that value is kept, so an unset token reads
            // as an empty string on every later call.
            if (cachedTemporaryAuthToken == null) {
                cachedTemporaryAuthToken = preferences().getString("PREF_TEMPORARY_AUTH_TOKEN", "")
            }
            return cachedTemporaryAuthToken!!
        }

    val temporaryTokenType: String
        get() {
            if (cachedTemporaryTokenType == null) {
                cachedTemporaryTokenType = preferences().getString("PREF_TEMPORARY_TOKEN_TYPE", "")
            }
            return cachedTemporaryTokenType!!
        }


    fun clearSession() {
        cachedProfile = null
        cachedTemporaryAuthToken = null
        cachedTemporaryTokenType = null
        setTemporaryAuthToken("")
        setTemporaryTokenType("")
        setProfile(null)
    }

    fun setProfile(profile: ProfileEntity?) {
        if (profile == null) {
            cachedProfile = null
            putString("PREF_PROFILE", "")
        } else {
            cachedProfile = profile
            putString("PREF_PROFILE", gson.toJson(profile))
        }
    }

    fun setTemporaryAuthToken(tempAuthToken: String) {
        cachedTemporaryAuthToken = tempAuthToken
        putString("PREF_TEMPORARY_AUTH_TOKEN", tempAuthToken)
    }

    fun setTemporaryTokenType(tokenType: String) {
        cachedTemporaryTokenType = tokenType
        putString("PREF_TEMPORARY_TOKEN_TYPE", tokenType)
    }

}
