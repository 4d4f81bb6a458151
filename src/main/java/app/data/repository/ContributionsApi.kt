/*
 * Declares the contribution calls: RxJava Single and Completable members for fetching data and
 * acting on recommendations, plus one suspend member for paging.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity

interface ContributionsApi {
    fun getContributeMore(
        contributeId: String?,
        geometry: String
    ): Single<ContributeMoreEntity>

    /**
     * Cursor is nullable and sort is an Int here, unlike loadContributionsPage, where sort is a
     * nullable String.
     */
    fun fetchContributions(
        cursor: String?,
        sort: Int
    ): Single<ContributionsPaginatedEntity>

    fun submitYesNoAnswer(data: ContributeYesNoQuestionEntity): Completable
    fun getRecommendations(): Single<List<ContributeRecommendEntity>>
    fun completeRecommendation(id: String): Completable

    /**
     * The only suspend member; it returns a Result wrapper instead of an Rx type and adds a
     * numeric type filter.
     */
    suspend fun loadContributionsPage(
        cursor: String?,
        sort: String?,
        type: Int
    ): Result<ContributionsPaginatedEntity>

    /**
     * Like completeRecommendation, it acts on one recommendation by id and returns no data.
     */
    fun dismissRecommendation(id: String): Completable
    fun getContributionFilters(): Single<List<ContributionFilterEntity>>
    /**
     * Same list type as getRecommendations, narrowed by a type string.
     */
    fun fetchRecommendationsFor(type: String): Single<List<ContributeRecommendEntity>>
}
