/*
 * Converts a paginated contributions response into the domain entity. The pagination data is kept
 * as is, and each contribution is sorted into one of four shapes by its type string and by whether
 * it carries a poi. Review contributions become CommentContribution, and photo contributions stay
 * as the response object. Other contributions become PoiContribution when a poi is present and
 * NonPoiContribution otherwise. The mapper holds no state, so one instance can serve any number of
 * calls.
 */
package app.data.mapper

import ir.obredex.domain.entity.contributions.CommentContribution
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.contributions.NonPoiContribution
import ir.obredex.domain.entity.contributions.PoiContribution
import voiceconfig.ContributionsPaginatedResponse

class ContributionsMapper {

    /**
     * The order of the checks matters. A poi_review is always a CommentContribution, even without
     * a poi. A poi_photo is returned before the poi test, so a photo with a poi never becomes a
     * PoiContribution.
     */
    fun toContributionsPaginated(contributionsPaginatedResponse: ContributionsPaginatedResponse): ContributionsPaginatedEntity {
        return ContributionsPaginatedEntity(
            paginationData = contributionsPaginatedResponse.paginationData,
            contributions = contributionsPaginatedResponse.contributions.map { contribution ->
                if (contribution.type == "poi_review") {
                    // userReview is forced non-null here, so a poi_review item without a review
                    // throws NullPointerException and the whole page fails to map.
                    CommentContribution(
                        id = contribution.id,
                        title = contribution.title,
                        icon = contribution.icon,
                        status = contribution.status,
                        date = contribution.date,
                        type = contribution.type,
                        description = contribution.description,
                        poi = contribution.poi,
                        userReview = contribution.userReview!!,
                        images = contribution.images,
                        viewsText = contribution.viewsText
                    )
                }
                else {
                    // Photo contributions are passed through unchanged
                    if(contribution.type == "poi_photo") contribution
                    else if(contribution.poi != null) {
                        PoiContribution(
                            id = contribution.id,
                            title = contribution.title,
                            icon = contribution.icon,
                            status = contribution.status,
                            date = contribution.date,
                            type = contribution.type,
                            description = contribution.description,
                            poi = contribution.poi!!,
                            viewsText = contribution.viewsText
                        )
                    }
                    else {
                        // Reached for any other type whose poi is null; the result carries no poi
                        // and no images.
                        NonPoiContribution(
                            id = contribution.id,
                            title = contribution.title,
                            icon = contribution.icon,
                            status = contribution.status,
                            date = contribution.date,
                            type = contribution.type,
                            description = contribution.description,
                            viewsText = contribution.viewsText
                        )
                    }
                }
            },
        )
    }

}
