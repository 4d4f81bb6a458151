/*
 * A data class form of Contribution whose userReview is typed as a non-null PoiReview, so a holder
 * of a CommentContribution can read the review without a null check. Each constructor argument
 * overrides the open property of the same name in Contribution.
 */
package ir.obredex.domain.entity.contributions

import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview

data class CommentContribution(
    override val id: String,
    override val title: String,
    override val icon: String?,
    override val status: ContributionStatus,
    override val date: String,
    override val type: String,
    override val description: String?,
    override val poi: PoiEntity.Preview?,
    override val userReview: PoiReview,
    override val images: List<ImageEntity>?,
    override val viewsText: String?
): Contribution(id, title, icon, status, date, type, description, poi, userReview, null, viewsText)
