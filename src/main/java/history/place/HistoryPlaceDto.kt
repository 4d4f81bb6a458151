/*
 * One timestamped history record carrying any of several optional payloads, each null unless
 * given.
 */
package history.place

data class HistoryPlaceDto(
    val timeStamp: Long,
    val poiDto: HistoryPlacePoiDto? = null,
    val bundleDto: HistoryPlaceBundleDto? = null,
    val geometryDto: HistoryPlaceGeometryDto? = null,
    val queryTerm: QueryTermData? = null,
    val explorableDto: HistoryPlaceExplorableDto? = null,
    val pointDto: HistoryPlacePointDto? = null,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore rank.
     */
    var rank = 0
}
