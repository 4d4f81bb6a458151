/*
 * Keeps the session tokens, token type and account device id in preferences, with a per-instance
 * memory cache in front. Each getter loads its field on first use and keeps it. Each setter
 * updates the cache and commits storage together, so the two stay in step within one instance.
 * Another instance over the same preferences has its own cache and does not see these writes.
 */
package ir.obredex.data.source.device.preference

import android.content.SharedPreferences

class AuthTokenPreferences(preferences: SharedPreferences) :
    BasePreferences(preferences) {

    /**
     * Null means the value has not been loaded yet; after a load or a set it holds the stored
     * string.
     */
    private var accessToken: String? = null
    private var tokenType: String? = null
    private var refreshToken: String? = null
    private var accountDeviceId: String? = null

    fun getAccessToken(): String {
        if (accessToken == null) {
            accessToken = preferences.getString("PREF_SESSION_ACCESS_TOKEN", "")
        }
        return accessToken!!
    }

    fun getAccountDeviceId(): String {
        if (accountDeviceId == null) {
            accountDeviceId = preferences.getString("PREF_ACCOUNT_DEVICE_ID", "")
        }
        return accountDeviceId!!
    }

    fun getRefreshToken(): String {
        if (refreshToken == null) {
            refreshToken = preferences.getString("PREF_SESSION_REFRESH_TOKEN", "")
        }
        return refreshToken!!
    }


    fun getTokenType(): String {
        if (tokenType == null) {
            tokenType = preferences.getString("PREF_SESSION_TOKEN_TYPE", "")
        }
        return tokenType!!
    }


    /**
     * The caches end up holding the empty string, because each setter call overwrites the null
     * assigned just before.
     */
    fun clearSession() {
        accessToken = null
        tokenType = null
        refreshToken = null
        setAccessToken("")
        setRefreshToken("")
        setTokenType("")
        setAccountDeviceId("")
    }

    fun setAccessToken(token: String) {
        accessToken = token
        put("PREF_SESSION_ACCESS_TOKEN", token)
    }

    fun setAccountDeviceId(accountDeviceId: String) {
        this.accountDeviceId = accountDeviceId
        put("PREF_ACCOUNT_DEVICE_ID", accountDeviceId)
    }

    fun setRefreshToken(token: String) {
        refreshToken = token
        put("PREF_SESSION_REFRESH_TOKEN", token)
    }

    fun setTokenType(type: String) {
        tokenType = type
        put("PREF_SESSION_TOKEN_TYPE", type)
    }
}
