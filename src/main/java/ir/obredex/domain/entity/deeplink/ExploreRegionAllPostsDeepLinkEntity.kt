/*
 * Parses an intent whose URI path is exactly region/<id>/posts into an entity holding that id, and
 * returns null otherwise.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent
import android.net.Uri

class ExploreRegionAllPostsDeepLinkEntity(val regionId: String) : DeepLinkEntity() {

    companion object {
        fun tryToParse(intent: Intent): ExploreRegionAllPostsDeepLinkEntity? {
            val data: Uri = intent.data ?: return null

            // Scheme and host are not checked, so a path of /region/42/posts yields regionId 42.
            if (data.pathSegments.size == 3)
                if (data.pathSegments[0] == "region")
                    if (data.pathSegments[2] == "posts")
                        return ExploreRegionAllPostsDeepLinkEntity(regionId = data.pathSegments[1] ?: return null)

            return null
        }
    }

}
