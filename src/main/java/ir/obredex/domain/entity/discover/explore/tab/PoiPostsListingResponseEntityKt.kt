/*
 * Turns a listing response into an explore feed response, keyed by a caller-supplied token.
 */
@file:JvmName("PoiPostsListingResponseEntityKt")

package ir.obredex.domain.entity.discover.explore.tab

fun PoiPostsListingResponseEntity.toExploreFeedResponse(poiToken: String): ExploreFeedResponseEntity {
    // The subtitle is dropped, and the last two fields are always null.
    return ExploreFeedResponseEntity(
        title,
        poiToken,
        holders,
        null,
        null,
    )
}
