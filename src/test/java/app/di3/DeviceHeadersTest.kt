/*
 * Checks which device id and app version name each header provider reports. DeviceHeaders and
 * SessionHeaders take the public id from the device info and send it as the Device-Id header,
 * while AnonymousHeaders reports an empty id. The version name is a fixed user-agent string and is
 * not built from anything the device info returns.
 */
package app.di3

import analytics.DeviceInfo
import app.api.SessionTokenStore
import io.reactivex.subjects.Subject
import ir.obredex.domain.entity.SessionToken
import org.junit.Assert.assertEquals
import org.junit.Test

class DeviceHeadersTest {

    /**
     * Only the OS version, alternate id, resolution, public id and platform have values, so the
     * expected id can only come from getPublicUniqueId.
     */
    private val deviceInfo = object : DeviceInfo {
        override fun getOsVersion(): String? = "14"
        override fun getAltAccountUniqueId() = "alt-id"
        override fun getSupportedAbis(): String? = null
        override fun getInstallerPackageName2(): String? = null
        override fun getDeviceModel(): String? = null
        override fun getScreenResolution() = 720 to 1280
        override fun getPublicUniqueId(): String? = "public-id"
        override fun getManufacturer(): String? = null
        override fun getDensityBucket(): String? = null
        override fun getPlatform() = "android"
        override fun getScreenResolutionString(): String? = null
        override val locale: String? = null
    }

    private val loggedOut = object : SessionTokenStore {
        override fun isLoggedIn() = false
        override fun observeLoggedIn(): Subject<Boolean> = TODO()
        override fun setSessionToken(token: SessionToken?) = TODO()
        override fun hasSessionToken() = false
        override fun getSessionToken(): SessionToken? = null
        override fun updateSessionToken(newToken: SessionToken): Boolean = TODO()
        override fun isSessionExpired() = false
    }

    @Test
    fun deviceIdIsThePublicIdThatTheHeadersSend() {
        val device = DeviceHeaders(deviceInfo)
        val session = SessionHeaders(loggedOut, deviceInfo)

        assertEquals("public-id", device.deviceId)
        assertEquals(device.headers["Device-Id"], device.deviceId)
        assertEquals("public-id", session.deviceId)
        // With the same device info, the anonymous provider gives an empty id rather than either
        // stored id.
        assertEquals("", AnonymousHeaders(deviceInfo).deviceId)
    }

    @Test
    fun appVersionNameIsTheUserAgentWithTheVersionNotTheDeviceId() {
        // Neither the public id nor the alternate id appears in the version name.
        assertEquals("Android-com.example.maps-4.86.1", DeviceHeaders(deviceInfo).appVersionName)
        assertEquals("Android-com.example.maps-4.86.1", SessionHeaders(loggedOut, deviceInfo).appVersionName)
    }
}
