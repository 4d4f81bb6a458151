package app.state2

import android.os.Parcelable
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.taster.TasterPageEntity

/**
 * State of the taster store.
 *
 * @property poiToken Token of the POI whose content is requested.
 * @property loading Whether the content is loading.
 * @property page The fetched page.
 * @property error The error of the fetch.
 * @property expandedGroupIds Ids of the expanded groups.
 * @property infoPopupOpen Whether the info popup is open.
 * @property poiScrollState The saved scroll position of the POI list.
 * @property mediaGalleryKey Key of the open media gallery.
 * @property mediaIndex Which item of [mediaGalleryKey]'s gallery is focused.
 */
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
