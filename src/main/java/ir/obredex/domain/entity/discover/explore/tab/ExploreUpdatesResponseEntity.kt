/*
 * Page title, region identifier and holders; as a plain class, instances compare by identity, not
 * by field values.
 */
package ir.obredex.domain.entity.discover.explore.tab

class ExploreUpdatesResponseEntity(
    val pageTitle: String,
    val regionIdentifier: String,
    val holders: List<ExploreUpdatesHolderEntity>
)
