/*
 * Turns a link shaped /p/<id>/new-review, with any further segments allowed, into the place id
 * plus the optional title query parameter; a link that does not match, or any thrown exception
 * (which is printed), gives null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

data class PoiAddReviewDeepLinkEntity(val poiId: String, val poiName: String?) :
  DeepLinkEntity() {
  companion object {
    fun tryToParse(intent: Intent): PoiAddReviewDeepLinkEntity? {
      return try {
        intent.data?.let { intentData ->
          if (
            intentData.pathSegments.size >= 3 &&
              intentData.pathSegments[0] == "p" &&
              intentData.pathSegments[2] == "new-review"
          ) {
            val poiIdPath = intentData.pathSegments[1]
            // Keeps the text before the first dash, so 123-cafe gives 123; an id with no dash is
            // kept whole.
            val poiId = poiIdPath.split("-").first()
            val poiName = intent.data?.getQueryParameter("title")
            PoiAddReviewDeepLinkEntity(poiId, poiName)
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
