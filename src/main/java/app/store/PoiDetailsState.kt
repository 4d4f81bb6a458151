/*
 * Read-only view of a POI details screen's data, from the POI itself and its public-transport info
 * to bookmark, loading and error status and optional sections. Nullable members may be absent,
 * while isBookmarked, isLoading and isVerified are plain Booleans that always hold a value.
 */
package app.store

import ir.obredex.domain.entity.discover.explore.postpreview.PostPreviewEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiExtraEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity
import app.state2.PoiStoreState

interface PoiDetailsState {
    /**
     * Unlike the primitive flags below, this returns a boxed Boolean, and unboxing a null result
     * throws NullPointerException.
     */
    val isFavorite: Boolean?

    val ptPoiInfo: PtPoiInfoEntity?

    val ptAllTrips: PtAllTripsEntity?

    val poi: PoiEntity?

    val tags: List<String>?

    val isBookmarked: Boolean

    /**
     * Typed as a whole PoiStoreState rather than a flag, unlike isBookmarked.
     */
    val bookmarkState: PoiStoreState?

    val error: BaladException?

    val isLoading: Boolean

    val isVerified: Boolean

    val address: String?

    val title: String?

    val questionAndMessage: QuestionAndMessageEntity?

    val postPreviews: List<PostPreviewEntity>?

    val navigationDetail: PointNavigationDetailEntity?

    val poiExtra: PoiExtraEntity?
}
