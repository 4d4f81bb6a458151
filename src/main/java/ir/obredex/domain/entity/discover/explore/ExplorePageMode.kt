/*
 * Two modes for an explore page: a feed or a POI posts listing.
 */
package ir.obredex.domain.entity.discover.explore

enum class ExplorePageMode {
    EXPLORE_FEED,
    POI_POSTS_LISTING
}
