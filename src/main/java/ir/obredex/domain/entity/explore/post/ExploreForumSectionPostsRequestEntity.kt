/*
 * Parameters for fetching one region section's posts; lastToken and pageSize are nullable.
 */
package ir.obredex.domain.entity.explore.post

data class ExploreForumSectionPostsRequestEntity(
    val regionId: String,
    val lastToken: String?,
    val pageSize: Int?,
    val sectionIdentifier: String
)
