/*
 * Taster page state for a POI token: loading flag, page or error, expanded group ids, popup
 * visibility, saved scroll position and gallery key with index.
 */
package app.state

import android.os.Parcelable
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.taster.TasterPageEntity

data class TasterStoreState(
    val poiToken: String? = null,
    val loading: Boolean = false,
    val page: TasterPageEntity? = null,
    val error: BaladException? = null,
    val expandedGroupIds: Set<String> = emptySet(),
    val infoPopupOpen: Boolean = false,
    val poiScrollState: Parcelable? = null,
    val mediaGalleryKey: String? = null,
    val mediaIndex: Int = 0
)
