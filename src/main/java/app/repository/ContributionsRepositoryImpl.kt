/*
 * Adapts a ContributeApi data source to the ContributionsApi contract. Most methods build RxJava
 * Single or Completable chains that convert raw responses into domain entities. On failure, each
 * of those chains swaps the error for the one DataErrorMapper produces, so subscribers see only
 * mapped errors. loadContributionsPage instead suspends on the io dispatcher and returns a Result,
 * so failures come back as values rather than errors. The class keeps no state beyond its injected
 * collaborators.
 */
package app.repository

import app.api.ContributeApi
import app.data.mapper.ContributionsMapper
import app.data.mapper.DataErrorMapper
import app.data.repository.ContributionsApi
import app.dispatch.DispatcherProvider
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeMoreType
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import yesno.YesNoAnswerRequest
import kotlinx.coroutines.withContext

internal class ContributionsRepositoryImpl(
    private val contributionsDataSource: ContributeApi,
    private val dataErrorMapper: DataErrorMapper,
    private val contributionsMapper: ContributionsMapper,
    private val dispatcherProvider: DispatcherProvider,
) : ContributionsApi {
    /**
     * A null slug is passed through unchanged. onErrorResumeNext sits after map, so an exception
     * thrown by toContributionsPaginated also reaches dataErrorMapper.
     */
    override fun fetchContributions(
        slug: String?,
        page: Int,
    ): Single<ContributionsPaginatedEntity> =
        contributionsDataSource
            .getContribute(slug, page)
            .map { contributionsMapper.toContributionsPaginated(it) }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    /**
     * The request targets the id of the question's POI. The answer and its description travel
     * together in the YesNoAnswerRequest body.
     */
    override fun submitYesNoAnswer(questionEntity: ContributeYesNoQuestionEntity): Completable =
        contributionsDataSource
            .postVerification(
                poiId = questionEntity.poi.id,
                yesNoAnswerRequest =
                    YesNoAnswerRequest(
                        response = questionEntity.answer,
                        responseDescription = questionEntity.description,
                    ),
            ).onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    /**
     * Only the recommends list of the response is emitted; the rest of the response is dropped.
     */
    override fun getRecommendations(): Single<List<ContributeRecommendEntity>> =
        contributionsDataSource
            .getRecommendations()
            .map { it.recommends }
            .onErrorResumeNext { e -> Single.error(dataErrorMapper.map(e)) }

    /**
     * The given id is sent as the photoId of the data source's deletePhoto call, and the
     * Completable finishes when that call does.
     */
    override fun dismissRecommendation(id: String): Completable =
        contributionsDataSource
            .deletePhoto(
                photoId = id,
            ).onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    /**
     * Calls removeRecommendation with recommendId and emits the recommends list from its response.
     */
    override fun fetchRecommendationsFor(recommendId: String): Single<List<ContributeRecommendEntity>> =
        contributionsDataSource
            .removeRecommendation(recommendId)
            .map { it.recommends }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    /**
     * The token is forwarded untouched to postOwnerMetadata.
     */
    override fun completeRecommendation(token: String): Completable =
        contributionsDataSource
            .postOwnerMetadata(token)
            .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    /**
     * Emits only the categories list of the slugs response as the filter entities.
     */
    override fun getContributionFilters(): Single<List<ContributionFilterEntity>> =
        contributionsDataSource
            .getContributeSlugs()
            .map { it.categories }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    /**
     * Runs on the io dispatcher. Failures come back as Result.Failed instead of throwing, so
     * callers branch on the Result.
     */
    override suspend fun loadContributionsPage(
        userId: String?,
        slug: String?,
        page: Int,
    ): Result<ContributionsPaginatedEntity> =
        withContext(dispatcherProvider.io()) {
            // Catching Throwable means both data-source failures and the null assertion below end
            // up as Result.Failed through dataErrorMapper.
            return@withContext try {
                val result = contributionsDataSource.getUserContribute(userId, slug, page)
                // If getUserContribute returns null, !! throws NullPointerException, which the
                // catch turns into Result.Failed.
                Result.Success(contributionsMapper.toContributionsPaginated(result!!))
            } catch (e: Throwable) {
                Result.Failed(dataErrorMapper.map(e))
            }
        }

    override fun getContributeMore(
        slug: String?,
        @ContributeMoreType
        contributeMoreType: String,
    ): Single<ContributeMoreEntity> =
        contributionsDataSource
            .getMoreContribute(slug, contributeMoreType)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
}
