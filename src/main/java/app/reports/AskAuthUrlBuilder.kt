/*
 * Builds the URI for the ask page's authenticated entry. It appends "android/auth" to the
 * configured ask URL, then adds optional query parameters in the order location, camera, zoom,
 * token and device_id. Each parameter is added only when its value exists. The token comes from
 * the suspending account repository, so build must run inside a coroutine.
 */
package app.reports

import android.net.Uri
import app.receivers.MapUrlConfig
import analytics.DeviceInfo
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SessionToken
import kotlinx.coroutines.rx2.await
import app.data.repository.UserAccountApi

class AskAuthUrlBuilder(
    private val servicesConfig: MapUrlConfig,
    private val userAccountRepository: UserAccountApi,
    private val deviceInfo: DeviceInfo,
) {

    /**
     * Gives the header-formatted token only when both accessToken and tokenType are non-empty. Any
     * exception during lookup becomes null, so a token failure just omits the parameter.
     */
    private suspend fun resolveAccessToken(): String? = try {
        userAccountRepository.getSessionToken().await().takeIf { token: SessionToken ->
            !token.accessToken.isNullOrEmpty() && !token.tokenType.isNullOrEmpty()
        }?.headerFormattedAccessToken
    } catch (e: Exception) {
        null
    }

    suspend fun build(
        newPointEntity: LatLngEntity?,
        cameraLatLngEntity: LatLngEntity?,
        zoom: Double?,
    ): Uri {
        // The path is appended already encoded, so its slash is kept as a path separator.
        val uriBuilder = Uri.parse(servicesConfig.askUrl)
            .buildUpon()
            .appendEncodedPath("android/auth")

        newPointEntity?.let { uriBuilder.appendQueryParameter("location", it.formattedLocation) }
        cameraLatLngEntity?.let { uriBuilder.appendQueryParameter("camera", it.formattedLocation) }
        // A zoom of 15.0 is written as "15.0".
        zoom?.let { uriBuilder.appendQueryParameter("zoom", it.toString()) }

        // Despite its name, this holds the formatted access token, not the token type.
        val tokenType = resolveAccessToken()
        if (tokenType != null) {
            uriBuilder.appendQueryParameter("token", tokenType)
        }

        // A null or blank id leaves device_id out.
        deviceInfo.getPublicUniqueId()?.takeIf { it.isNotBlank() }?.let { id ->
            uriBuilder.appendQueryParameter("device_id", id)
        }

        return uriBuilder.build()
    }
}
