/*
 * Holds one snapshot of the contributions screen in a data class, so each change is made by
 * copying it with new values. Loaded lists travel in pairs with the string they belong to, and a
 * pending contribute-more entry carries a flag beside its type.
 */
package app.state

import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.exception.BaladException

data class ContributionStoreState(
    val filters: List<ContributionFilterEntity> = emptyList(),
    val exception: BaladException? = null,
    val contributionsPaginatedToSlug: Pair<ContributionsPaginatedEntity?, String?> = null to null,
    val allContributesToSlug: Pair<List<Contribution>?, String?> = emptyList<Contribution>() to null,
    val contributeRecommends: List<ContributeRecommendEntity> = ArrayList<ContributeRecommendEntity>(),
    val contributeToDeleteId: String? = null,
    val contributeMoreEntity: ContributeMoreEntity? = null,
    val contributeMorePoiId: String? = null,
    var lastContributeType: String? = null,
    val pendingContributeMoreToConsumed: Pair<String?, Boolean?> = null to true,
    val isFreshStart: Boolean = true,
    val lastListPosition: Int = 0,
    val preSelectedSlug: String? = null,
    val contributionOwnerToken: String? = null,
    val contributeYesNoQuestionEntity: ContributeYesNoQuestionEntity? = null,
    val isOpenedContributionsPageWithDeepLink: Boolean = false
) {
    /**
     * This block runs on every construction, including copy(), so a non-null pending type
     * overrides any lastContributeType passed in. For example, with
     * pendingContributeMoreToConsumed = "a" to false, copy(lastContributeType = "b") still yields
     * "a". The default null to true leaves the field untouched.
     */
    init {
        // A pending contribute-more type takes over as the last contribute type.
        this.pendingContributeMoreToConsumed.first?.let { lastContributeType = it }
    }
}
