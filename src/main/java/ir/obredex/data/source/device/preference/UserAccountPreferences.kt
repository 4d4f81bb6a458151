/*
 * Keeps the user's profile, temporary auth token and token type in memory, backed by
 * SharedPreferences. Each getter reads the store only while its field is null, and every setter
 * updates the field and the stored value together. The profile is stored as Gson JSON, and an
 * empty string stands for no profile. clearSession drops all three caches and then writes empty
 * values through the setters.
 */
package ir.obredex.data.source.device.preference

import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import ir.obredex.domain.entity.useraccount.ProfileEntity

class UserAccountPreferences constructor(
    preferences: SharedPreferences,
    private val gson: Gson
) : BasePreferences(preferences) {

    /**
     * A null value means either not read yet or nothing stored, so getProfile checks the store
     * again on each call until a profile exists.
     */
    private var profile: ProfileEntity? = null

    private var temporaryTokenType: String? = null

    private var temporaryAuthToken: String? = null

    fun getUserPhoneNumber() = preferences.getString(PREF_USER_PHONE_NUMBER, "")!!

    fun getProfile(): ProfileEntity? {
        if (profile == null) {
            val jsonProfile = preferences.getString(PREF_PROFILE, "")
            // A missing or empty entry returns null without caching anything, so a later call
            // reads the store again.
            if (TextUtils.isEmpty(jsonProfile)) {
                return null
            }
            profile = gson.fromJson(jsonProfile, ProfileEntity::class.java)
        }
        return profile
    }

    fun getTemporaryAuthToken(): String {
        if (temporaryAuthToken == null) {
            // A missing key caches the empty string, so later calls skip the store until
            // setTemporaryAuthToken or clearSession changes the field.
            temporaryAuthToken = preferences.getString(PREF_TEMPORARY_AUTH_TOKEN, "")
        }
        return temporaryAuthToken!!
    }

    fun getTemporaryTokenType(): String {
        if (temporaryTokenType == null) {
            temporaryTokenType = preferences.getString(PREF_TEMPORARY_TOKEN_TYPE, "")
        }
        return temporaryTokenType!!
    }

    fun clearSession() {
        temporaryTokenType = null
        temporaryAuthToken = null
        profile = null
        // The setters refill the token caches with the empty string, so after this the token
        // getters return "" and getProfile returns null.
        setTemporaryAuthToken("")
        setTemporaryTokenType("")
        setProfile(null)
    }

    fun setProfile(profile: ProfileEntity?) {
        if (profile == null) {
            this.profile = null
            put(PREF_PROFILE, "")
            return
        }
        this.profile = profile
        put(PREF_PROFILE, gson.toJson(profile))
    }

    fun setTemporaryAuthToken(tempAuthToken: String) {
        temporaryAuthToken = tempAuthToken
        put(PREF_TEMPORARY_AUTH_TOKEN, tempAuthToken)
    }

    fun setTemporaryTokenType(tokenType: String) {
        temporaryTokenType = tokenType
        put(PREF_TEMPORARY_TOKEN_TYPE, tokenType)
    }

    companion object {

        private const val PREF_USER_PHONE_NUMBER = "PREF_USER_PHONE_NUMBER"
        private const val PREF_PROFILE = "PREF_PROFILE"
        private const val PREF_TEMPORARY_TOKEN_TYPE = "PREF_TEMPORARY_TOKEN_TYPE"
        private const val PREF_TEMPORARY_AUTH_TOKEN = "PREF_TEMPORARY_AUTH_TOKEN"

    }


}
