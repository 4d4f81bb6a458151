/*
 * Read-only contract over the contribution screen: the whole ContributionStoreState plus
 * properties that each expose one part of it. In ContributionsStore2 several property names differ
 * from the state fields they read, so check that implementation before relying on a name.
 */
package app.store

import app.state2.ContributionStoreState
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.exception.BaladException

interface ContributionsStore {
    val state: ContributionStoreState
    val contributorName: String?
    val currentCategory: String?
    val isLoading: Boolean
    /**
     * The pair holds the last loaded page and the slug it was loaded for.
     */
    val paginatedContributions: Pair<ContributionsPaginatedEntity?, String?>?
    val nextPageToken: String?
    val isRefreshing: Boolean
    /**
     * In ContributionsStore2, no success action resets this, so it holds the last failure.
     */
    val error: BaladException?
    val searchText: String?
    val filters: List<ContributionFilterEntity>?
    val recommendations: List<ContributeRecommendEntity>?
    val filterQuery: String?
    val contributions2: Pair<List<Contribution>, String?>?
    val contributeMoreType: String?
    val contributeMore: ContributeMoreEntity?
    val unreadCount: Int
}
