/*
 * Represents a contribution tied to no point of interest. It overrides the Contribution fields,
 * passes them to the base constructor and fixes poi to null.
 */
package ir.obredex.domain.entity.contributions

data class NonPoiContribution(
    override val id: String,
    override val title: String,
    override val icon: String?,
    override val status: ContributionStatus,
    override val date: String,
    override val type: String,
    override val description: String?,
    override val viewsText: String?
) : Contribution(
    id,
    title,
    icon,
    status,
    date,
    type,
    description,
    poi = null,
    viewsText = viewsText
)
