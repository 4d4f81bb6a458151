/*
 * Declares access to a user's contributions, recommendations, filters and yes/no answers. Most
 * calls are Rx Single or Completable, and one coroutine page fetch returns Result.
 */
package analytics

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity

interface ContributionsRepository {

    /**
     * Pages by page number, whereas fetchContributionsPage pages by the id of the last result seen
     * plus a limit.
     */
    fun getContributions(status: String, page: Int): Single<ContributionsPaginatedEntity>

    fun deleteContribution(id: String): Completable

    fun getRecommendations(): Single<List<ContributeRecommendEntity>>

    fun getRecommendationsFor(id: String): Single<List<ContributeRecommendEntity>>

    fun submitYesNoAnswer(answer: ContributeYesNoQuestionEntity): Completable

    fun getFilters(): Single<List<ContributionFilterEntity>>

    fun dismissRecommendation(id: String): Completable


    /**
     * Uses cursor-style paging: the caller passes the nullable id of the last result it holds and
     * a limit, instead of a page number.
     */
    suspend fun fetchContributionsPage(status: String,lastResultId: String?,limit: Int) : Result<ContributionsPaginatedEntity>


    /**
     * The coordinates are passed as two strings rather than as numbers or a LatLngEntity.
     */
    fun getContributeMore(lat: String, lon: String): Single<ContributeMoreEntity>
}
