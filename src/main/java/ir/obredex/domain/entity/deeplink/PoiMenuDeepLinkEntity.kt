/*
 * Turns a /p/<id>/menu link into an entity holding the id cut at its first dash, so
 * /p/123-cafe/menu gives 123; a non-matching link, or any thrown exception (which is printed),
 * gives null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

data class PoiMenuDeepLinkEntity(val poiToken: String) : DeepLinkEntity() {
  companion object {
    fun tryToParse(intent: Intent): PoiMenuDeepLinkEntity? {
      return try {
        // Exactly three segments are required, so /p/123/menu/extra is rejected.
        intent.data?.let { intentData ->
          if (
            intentData.pathSegments.size == 3 &&
              intentData.pathSegments[0] == "p" &&
              intentData.pathSegments[2] == "menu"
          ) {
            val poiIdPath = intentData.pathSegments[1]
            val poiId = poiIdPath.split("-").first()
            PoiMenuDeepLinkEntity(poiId)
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
