/*
 * Turns a link whose first path segment is search and whose query parameter is not blank into a
 * search entity, adding a map position when the fragment holds one.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent
import ir.obredex.domain.entity.LatLngZoomEntity

class SearchSubmitDeepLinkEntity(
  val searchQuery: String,
  val latLngZoom: LatLngZoomEntity? = null,
) : DeepLinkEntity() {
  companion object {
    fun tryToParse(intent: Intent): SearchSubmitDeepLinkEntity? {
      val data = intent.data ?: return null
      if (data.pathSegments.isNullOrEmpty() || data.pathSegments.firstOrNull() != "search") {
        return null
      }
      if (data.getQueryParameter("query").isNullOrBlank()) return null
      val query = data.getQueryParameter("query") ?: return null
      val fragmentParameter = data.fragment
      return if (!fragmentParameter.isNullOrEmpty()) {
        // A fragment that DeepLinkUtils cannot parse rejects the whole link rather than falling
        // back to a search with the query alone.
        val latLngZoom = DeepLinkUtils.parseUrlFragment(fragmentParameter) ?: return null
        SearchSubmitDeepLinkEntity(query, latLngZoom)
      } else {
        SearchSubmitDeepLinkEntity(query)
      }
    }
  }
}
