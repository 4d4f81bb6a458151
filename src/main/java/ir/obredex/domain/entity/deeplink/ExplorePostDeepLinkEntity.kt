/*
 * Turns an incoming intent whose URI path reads region/post/{token} into a deep-link entity
 * carrying that token; intents without data or with any other path give null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class ExplorePostDeepLinkEntity(val postToken: String) : DeepLinkEntity() {

    companion object {
        fun tryToParse(intent: Intent): ExplorePostDeepLinkEntity? {
            val intentData = intent.data ?: return null
            val pathSegments = intentData.pathSegments

            // structure: region/post/{postToken}
            return if (pathSegments.size == 3 && pathSegments[0] == "region" && pathSegments[1] == "post") {
                // For example, region/post/abc123 gives postToken abc123.
                pathSegments[2]?.let { ExplorePostDeepLinkEntity(it) }
            } else null
        }
    }
}
