package history.place

data class HistoryPlaceDto(
    val timeStamp: Long,
    val historyPlacePoiDto: HistoryPlacePoiDto? = null,
    val historyPlaceBundleDto: HistoryPlaceBundleDto? = null,
    val historyPlaceGeometryDto: HistoryPlaceGeometryDto? = null,
    val historyPlaceQueryTerm: QueryTermData? = null,
    val historyPlaceExplorableDto: HistoryPlaceExplorableDto? = null,
    val historyPlacePointDto: HistoryPlacePointDto? = null,
) {
    /**
     * Declared in the body, so rank is left out of equals, hashCode, copy and toString.
     */
    var rank = 0
}
