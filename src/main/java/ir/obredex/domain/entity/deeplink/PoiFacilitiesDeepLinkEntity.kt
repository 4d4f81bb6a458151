/*
 * Turns a link of exactly three segments, /p/<id>/facilities, into an entity holding the id before
 * its first dash; any other link gives null, and any exception is printed and also gives null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

data class PoiFacilitiesDeepLinkEntity(val poiToken: String) : DeepLinkEntity() {
  companion object {
    fun tryToParse(intent: Intent): PoiFacilitiesDeepLinkEntity? {
      return try {
        // With no data the let is skipped and the result is null.
        intent.data?.let { intentData ->
          if (
            intentData.pathSegments.size == 3 &&
              intentData.pathSegments[0] == "p" &&
              intentData.pathSegments[2] == "facilities"
          ) {
            val poiIdPath = intentData.pathSegments[1]
            val poiId = poiIdPath.split("-").first()
            PoiFacilitiesDeepLinkEntity(poiId)
          } else {
            null
          }
        }
      } catch (exception: Exception) {
        exception.printStackTrace()
        null
      }
    }
  }
}
