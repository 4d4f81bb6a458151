/*
 * Holds one immutable snapshot of the contributions screen: filters, error, loaded contributions,
 * recommendations, delete target, "more" details for a POI, list position and the deep-link flag.
 * New states come from copy(), and lastContributeType is the sole var. The init block fills
 * lastContributeType from the pending pair whenever that pair's first value is non-null.
 */
package app.state2

import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * The paired fields tie loaded data to the slug it belongs to, and both start unset: null to null,
 * or an empty list to null.
 */
data class ContributionStoreState(
    val filters: List<ContributionFilterEntity> = emptyList(),
    val exception: BaladException? = null,
    val contributionsPaginatedToSlug: Pair<ContributionsPaginatedEntity?, String?> =
        null to null,
    val allContributesToSlug: Pair<List<Contribution>, String?> =
        emptyList<Contribution>() to null,
    val contributeRecommends: List<ContributeRecommendEntity> = arrayListOf(),
    val contributeToDeleteId: String? = null,
    val contributeMoreEntity: ContributeMoreEntity? = null,
    val contributeMorePoiId: String? = null,
    internal var lastContributeType: String? = null,
    val pendingContributeMoreToConsumed: Pair<String?, Boolean> =
        null to true,
    val isFreshStart: Boolean = true,
    val lastListPosition: Int = 0,
    val preSelectedSlug: String? = null,
    val contributionOwnerToken: String? = null,
    val contributeYesNoQuestionEntity: ContributeYesNoQuestionEntity? = null,
    val isOpenedContributionsPageWithDeepLink: Boolean = false
) {
    /**
     * This runs on every construction, copy() included. With a non-null pending type, the value
     * passed as lastContributeType is replaced; with a null one, it is kept as passed.
     */
    init {
        // A pending contribute type overrides the last contribute type
        if (pendingContributeMoreToConsumed.first != null) {
            this.lastContributeType = pendingContributeMoreToConsumed.first
        }
    }
}
