package ir.obredex.domain.entity

/**
 * Searching query parameters
 */
data class SearchQueryEntity(
    val query: String,
    val currentLocation: LatLngEntity?,
    val cameraLocation: LatLngEntity?,
    val cameraZoom: Double,
    val isSearchRequesting: Boolean,
    val searchSessionId: String,
    val indoorToken: String?,
    val southWest: LatLngEntity?,
    val northEast: LatLngEntity?,
    val hasBundles: Boolean,
    val resultType: String?,
    val pageSource: String?,
    val filters: Map<String, String> = emptyMap(),
    val nextPagingMetaData: String? = null,
    val isFromSearchThisArea: Boolean = false,
)
