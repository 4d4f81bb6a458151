/*
 * Represents a contribution that refers to a point of interest, passing its fields, including the
 * preview, to the Contribution constructor.
 */
package ir.obredex.domain.entity.contributions

import ir.obredex.domain.entity.poi.PoiEntity

data class PoiContribution(
    override val id: String,
    override val title: String,
    override val icon: String?,
    override val status: ContributionStatus,
    override val date: String,
    override val type: String,
    override val description: String?,
    override val poi: PoiEntity.Preview,
    override val viewsText: String?
) : Contribution(
    id,
    title,
    icon,
    status,
    date,
    type,
    description,
    poi,
    viewsText = viewsText
)
