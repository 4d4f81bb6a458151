/*
 * Turns an Intent whose URI path is search/list/<slug> into a bundle deep link. It can also take a
 * camera position from the URI fragment through DeepLinkUtils.parseUrlFragment. A missing URI or
 * any other path gives null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent
import ir.obredex.domain.entity.LatLngZoomEntity

class BundleDeepLinkEntity(val bundleSlug: String, val latLngZoom: LatLngZoomEntity? = null) :
    DeepLinkEntity() {
    companion object {
        fun tryToParse(intent: Intent): BundleDeepLinkEntity? {
            val uri = intent.data ?: return null
            val pathSegments: List<String> = uri.pathSegments
            // Exactly three segments are needed, so /search/list/cafes gives the slug "cafes",
            // while /search/list and /search/list/cafes/x both return null.
            if (pathSegments.size == 3 && pathSegments[0] == "search" && pathSegments[1] == "list"
            ) {
                val bundleSlug = pathSegments[2]
                val fragment = uri.fragment
                // Without a fragment the bundle opens with no camera position
                return if (!fragment.isNullOrEmpty()) {
                    // A non-empty fragment that fails to parse makes the whole result null, rather
                    // than a bundle without a position.
                    DeepLinkUtils.parseUrlFragment(fragment)?.let { latLngZoomEntity ->
                        BundleDeepLinkEntity(
                            bundleSlug = bundleSlug,
                            latLngZoom = latLngZoomEntity
                        )
                    }
                } else {
                    BundleDeepLinkEntity(bundleSlug = bundleSlug)
                }
            }
            return null
        }
    }
}
