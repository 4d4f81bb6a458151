/*
 * Accepts a /poi link with the token in its id query parameter, or a /p/<token> path on a host
 * containing balad; a missing token throws at the !! and, like any other exception, is printed and
 * gives null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

data class PoiDeepLinkEntity(val poiToken: String) : DeepLinkEntity() {
  companion object {
    fun tryToParse(intent: Intent): PoiDeepLinkEntity? {
      return try {
        val isWebIntent = (intent.data?.path == "/poi")
        // A missing host makes the parse fail
        val isCarIntent =
          intent.data != null &&
            intent.data!!.host!!.contains("balad") &&
            intent.data!!.path?.split("/")?.get(1) == "p"
        if (isWebIntent || isCarIntent) {
          PoiDeepLinkEntity(parsePoiId(intent, isWebIntent)!!)
        } else {
          null
        }
      } catch (exception: Exception) {
        exception.printStackTrace()
        null
      }
    }

    private fun parsePoiId(intent: Intent, isWebIntent: Boolean): String? {
      // For path /p/123-cafe the split gives "", p and 123-cafe, so index 2 cut at its first dash
      // yields 123.
      return if (isWebIntent) intent.data!!.getQueryParameter("id")
      else intent.data!!.path!!.split("/")[2].split("-").first()
    }
  }
}
