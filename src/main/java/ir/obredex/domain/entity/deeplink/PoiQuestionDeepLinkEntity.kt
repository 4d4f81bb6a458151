/*
 * Turns a link shaped /p/<place>/questions/<question>, with extra segments allowed, into an entity
 * holding only the question id; a non-matching link gives null, and any exception is printed and
 * also gives null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

data class PoiQuestionDeepLinkEntity(val questionId: String) : DeepLinkEntity() {
  companion object {
    fun tryToParse(intent: Intent): PoiQuestionDeepLinkEntity? {
      return try {
        intent.data?.let { intentData ->
          if (
            intentData.pathSegments.size >= 4 &&
              intentData.pathSegments[0] == "p" &&
              intentData.pathSegments[2] == "questions"
          ) {
            // The place segment is ignored; the fourth segment, such as 42-how-late, is cut at its
            // first dash to give 42.
            val questionIdPath = intentData.pathSegments[3]
            val questionId = questionIdPath.split("-").first()
            PoiQuestionDeepLinkEntity(questionId)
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
