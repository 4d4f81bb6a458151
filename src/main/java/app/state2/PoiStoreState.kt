/*
 * Holds the POI screen's data in one immutable value: the POI and its extras, navigation detail,
 * catalog request fields, loading flags, deep-link fields, gallery position, transit trips, posts
 * preview and suggested restaurants. Errors sit in separate fields for the catalog, the suggested
 * restaurants and the rest, so one section's failure can be stored without replacing another's.
 */
package app.state2

import ir.obredex.domain.entity.discover.explore.postpreview.PostPreviewEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiExtraEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity
import ir.obredex.domain.entity.poi.catalog.PoiCatalogEntity
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import ir.obredex.domain.entity.search.SuggestedRestaurantsEntity

/**
 * With every default, the state holds no data, all flags are false and the gallery starts at
 * position 0. As a data class, its equality compares every constructor field, so changing any one
 * field gives an unequal state.
 */
data class PoiStoreState(
    val pointNavigationDetailEntity: PointNavigationDetailEntity? = null,
    val poiEntity: PoiEntity? = null,
    /** Token of the POI whose catalog is requested. */
    val catalogPoiToken: String? = null,
    /** Current POI catalog item id. */
    val catalogItemId: String? = null,
    /** Current POI catalog. */
    val catalog: PoiCatalogEntity? = null,
    val catalogRequestId: String? = null,
    val catalogLoading: Boolean = false,
    val catalogError: BaladException? = null,
    val initialSelectedReviewSource: String? = null,
    val baladException: BaladException? = null,
    val poiUpdateSuccessMessage: String? = null,
    val causes: List<String>? = null,
    val isPoiShowLoading: Boolean = false,
    val isDeepLinkLoading: Boolean = false,
    val showingGalleryImagePosition: Int = 0,
    val shouldShowPoiDeepLink: Boolean = false,
    val deepLinkPoiId: String? = null,
    val nextQuestionAndMessageEntity: QuestionAndMessageEntity? = null,
    val ptAllTrips: PtAllTripsEntity? = null,
    val poiExtraEntity: PoiExtraEntity? = null,
    val poiPostsPreview: List<PostPreviewEntity>? = null,
    val isPoiPostsPreviewLoading: Boolean = false,
    val suggestedRestaurants: SuggestedRestaurantsEntity? = null,
    val suggestedRestaurantsError: BaladException? = null
)
