/*
 * Reads profile links on a host containing balad: the path /profile alone, or /profile/<segment>
 * with a non-empty segment, which becomes the profile id; no try block wraps this parse.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class ProfileDeepLinkEntity(val profileId: String?) : DeepLinkEntity() {
  companion object {
    fun tryToParse(intent: Intent): ProfileDeepLinkEntity? {
      val isOldWebIntent = (intent.data?.host?.contains("balad") == true && intent.data?.path == "/profile")
      val isNewWebIntent =
        (intent.data?.host?.contains("balad") == true &&
          intent.data!!.pathSegments.size >= 2 &&
          intent.data!!.pathSegments[0] == "profile" &&
          intent.data!!.pathSegments[1].isNotEmpty())
      if (isOldWebIntent) {
        return ProfileDeepLinkEntity(null)
      } else if (isNewWebIntent) {
        // An edit link carries no id, so it gives the same null-id entity as /profile.
        if (intent.data!!.pathSegments[1] == "edit") {
          return ProfileDeepLinkEntity(null)
        }
        return ProfileDeepLinkEntity(profileId = intent.data!!.pathSegments[1])
      }
      return null
    }
  }
}
