/*
 * Callbacks from taster widget views: links, info popups, group toggles and gallery taps.
 */
package app.taster

import android.view.View

interface TasterListener {
    fun onUrlClick(url: String)
    fun onInfoClick(anchor: View, info: String)
    fun onGroupExpand(groupId: String)
    fun onGalleryClick(galleryKey: String, startIndex: Int)
}
