package search.items

/**
 * A result row whose impressions are logged by its id and result type.
 */
interface TrackableSearchItem {
    val itemId: String
    val resultType: String
}
