package ir.obredex.domain.entity.bundle

import com.mapbox.geojson.BoundingBox
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.PagingMeta
import ir.obredex.domain.entity.poi.BundleTriggerOrigin

/**
 * cameraZoomLevel, triggerOrigin and bundleSlug have no default, so they must always be given. The
 * defaulted isFromSearchThisArea comes first, so a caller that skips it must pass the remaining
 * arguments by name. filters defaults to an empty map, and equality compares the map's entries.
 */
data class BundleRequestEntity(
    /**
     * Whether this request comes from the "Search This Area" action.
     */
    val isFromSearchThisArea: Boolean = false,
    /**
     * The current zoom level of the camera in the map view.
     */
    val cameraZoomLevel: Double,
    /**
     * The geographical coordinates (latitude and longitude) of the camera's center point.
     * Null if unavailable.
     */
    val cameraLatLng: LatLngEntity? = null,
    /**
     * The bounding box of the visible map area.
     * Null if unavailable.
     */
    val cameraBounds: BoundingBox? = null,
    /**
     * The geographical coordinates of the user's location.
     * Null if unavailable.
     */
    val userLatLng: LatLngEntity? = null,
    /**
     * Pagination metadata.
     * Null if no paging applies.
     */
    val pagingMeta: PagingMeta? = null,
    /**
     * Identifier of the search session.
     * Null if there is none.
     */
    val searchSession: String? = null,
    /**
     * The origin that triggered this bundle request.
     */
    val triggerOrigin: BundleTriggerOrigin,
    /**
     * Bundle shortcut slug
     */
    val bundleSlug: String,
    /**
     * Search query text.
     * Null if no search query text is provided.
     */
    val queryText: String? = null,
    /**
     * Filters of the bundle request
     */
    val filters: Map<String, String> = emptyMap(),
    /**
     * Title of the bundle results
     */
    val resultsTitle : String? = null
)
