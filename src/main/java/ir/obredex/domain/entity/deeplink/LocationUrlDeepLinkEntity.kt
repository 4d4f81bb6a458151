/*
 * Recognises intents whose data URI has a host and begins with one of a fixed set of map-link
 * prefixes, and wraps that URI string in an entity.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

import app.reports.LocalFileValidator

class LocationUrlDeepLinkEntity(val url: String) : DeepLinkEntity() {
    companion object {
        private fun isSupportedUrl(url: String): Boolean {
            val urlPrefixes = listOf(
                "https://goo.gl/maps/",
                "https://maps.app.goo.gl/",
                "https://maps.google.com/",
                "https://www.google.com/maps",
                "https://waze.com/ul",
                "https://www.waze.com/ul",
                "https://www.waze.com/livemap?h=",
                "https://www.waze.com/fa-IR/livemap",
                "geo",
                "https://nshn.ir/"
            )
            return urlPrefixes.any { url.startsWith(it) }
        }

        fun tryToParse(intent: Intent, referrer: String?): LocationUrlDeepLinkEntity? {
            return try {
                // A URI without a host gives null here, so the link is rejected.
                val url = if (intent.data != null && intent.data!!.host.isNullOrEmpty().not()) {
                    intent.data!!.toString()
                } else {
                    null
                }
                if (!url.isNullOrBlank() && isSupportedUrl(url)) {
                    // Redirect URLs are kept only when the referrer equals the one listed referrer
                    // string; any other referrer, or a null one, drops the link.
                    val finalUrl = if (LocalFileValidator.isRedirectUrl(url)) {
                        when (referrer) {
                            "android-app://com.instagram.android" -> intent.data!!.toString()
                            else -> null
                        }
                    } else {
                        url
                    }

                    finalUrl?.let { LocationUrlDeepLinkEntity(it) }
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
