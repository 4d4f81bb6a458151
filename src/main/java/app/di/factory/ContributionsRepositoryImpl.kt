/*
 * Adapts the contributions API and the POI service to the contributions repository interface. Most
 * operations return RxJava Single or Completable chains. Each chain passes its upstream error
 * through DataErrorMapper, so callers receive mapped errors rather than raw ones. The paged
 * user-contributions fetch is a suspend function instead: it runs on the IO dispatcher and reports
 * the outcome as a Result value rather than throwing.
 */
package app.di.factory

import app.dispatch.DispatcherProvider
import app.data.mapper.ContributionsMapper
import app.data.mapper.DataErrorMapper
import analytics.ContributionsRepository
import app.api.ContributesApiService
import app.api.PoiService
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeMoreType
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext
import request.ContributeYesNoRequest

class ContributionsRepositoryImpl(private val contributionsDataSource: ContributesApiService,
                                  private val poiServiceDataSource: PoiService,
                                  private val dataErrorMapper: DataErrorMapper,
                                  private val contributionsMapper: ContributionsMapper,
                                  private val dispatcherProvider: DispatcherProvider) : ContributionsRepository {
    /**
     * Converts the raw slug-based page into the paginated domain entity with ContributionsMapper.
     * A null slug is forwarded unchanged to the API call.
     */
    override fun getContributions(slug: String?, page: Int): Single<ContributionsPaginatedEntity> {
        return contributionsDataSource.getContributeBySlug(slug, page)
                .map { contributionsMapper.map(it) }
                .onErrorResumeNext { error -> Single.error(dataErrorMapper.map(error)) }
    }

    /**
     * Builds the request body from the question's answer and description and sends it against the
     * question's POI id.
     */
    override fun submitYesNoAnswer(questionEntity: ContributeYesNoQuestionEntity): Completable {
        return contributionsDataSource.addPoiVerification(questionEntity.poi.id,
                                                          ContributeYesNoRequest(questionEntity.answer,
                                                                                 questionEntity.description))
                .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }

    override fun deleteContribution(id: String): Completable {
        // rxCompletable turns the suspending photo deletion into a Completable, which runs the
        // deletion only when subscribed. Failures thrown inside it reach the error mapper like
        // those in the other chains.
        return rxCompletable { poiServiceDataSource.deletePhoto(id) }
                .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }

    override fun getRecommendations(): Single<List<ContributeRecommendEntity>> {
        return contributionsDataSource.getRecommendations()
                .map { it.recommendations }
                .onErrorResumeNext { error -> Single.error(dataErrorMapper.map(error)) }
    }

    /**
     * Calls removeRecommendation with the id and returns the recommendations list carried in that
     * call's response.
     */
    override fun getRecommendationsFor(recommendId: String): Single<List<ContributeRecommendEntity>> {
        return contributionsDataSource.removeRecommendation(recommendId)
                .map { it.recommendations }
                .onErrorResumeNext { error -> Single.error(dataErrorMapper.map(error)) }
    }

    override suspend fun fetchContributionsPage(userId: String?,
                                                contributeType: String?,
                                                page: Int): Result<ContributionsPaginatedEntity> {
        // Switches to the IO dispatcher, so callers may invoke this from any coroutine context.
        // Failures come back as Result.Failed holding the mapped error instead of propagating, so
        // callers must check the Result variant.
        return withContext(dispatcherProvider.io()) {
            try {
                val response = contributionsDataSource.getUserContributions(userId, contributeType, page)
                val successData = contributionsMapper.map(response)
                Result.Success(successData)
            } catch (error: Throwable) {
                val errorData = dataErrorMapper.map(error)
                Result.Failed(errorData)
            }
        }
    }

    /**
     * Sends the token through submitOwnerMetadata and completes when that call completes.
     */
    override fun dismissRecommendation(token: String): Completable =
            contributionsDataSource.submitOwnerMetadata(token)
                    .onErrorResumeNext { error -> Completable.error(dataErrorMapper.map(error)) }

    /**
     * Unwraps the categories list from the slug response, which is the form the filter UI
     * receives.
     */
    override fun getFilters(): Single<List<ContributionFilterEntity>> {
        return contributionsDataSource.getContributeSlugs()
                .map { it.categories }
                .onErrorResumeNext { error -> Single.error(dataErrorMapper.map(error)) }
    }

    /**
     * Passes the API result straight through with no mapper step. Only the error path is
     * translated.
     */
    override fun getContributeMore(id: String?, @ContributeMoreType contributeMoreType: String): Single<ContributeMoreEntity> {
        return contributionsDataSource.getContributeMore(id, contributeMoreType)
                .onErrorResumeNext { error -> Single.error(dataErrorMapper.map(error)) }
    }

}
