/*
 * Parses an intent URI of the form region/{id}/posts into a deep-link entity holding that region
 * id; intents without data or with any other path give null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class ExploreRegionPostsDeepLinkEntity(val regionId: String) : DeepLinkEntity() {

    companion object {
        fun tryToParse(intent: Intent): ExploreRegionPostsDeepLinkEntity? {
            val intentData = intent.data ?: return null
            val pathSegments = intentData.pathSegments

            // structure: region/{regionId}/posts
            return if (pathSegments.size == 3 && pathSegments[0] == "region" && pathSegments[2] == "posts") {
                // Here the middle segment holds the id, not the last.
                pathSegments[1]?.let { ExploreRegionPostsDeepLinkEntity(it) }
            } else null
        }
    }
}
