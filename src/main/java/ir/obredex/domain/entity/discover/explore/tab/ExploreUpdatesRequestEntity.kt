/*
 * Request inputs, a region id and a slug, with no serialization annotations.
 */
package ir.obredex.domain.entity.discover.explore.tab

data class ExploreUpdatesRequestEntity(
    val regionId: String,
    val slug: String,
)
