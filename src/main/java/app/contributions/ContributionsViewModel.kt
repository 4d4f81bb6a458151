/*
 * Turns contribution actions into repository requests and dispatched actions. Most public methods
 * subscribe to a ContributionsApi call on the io scheduler, observe on the main thread and
 * dispatch a success or error BaladAction, dropping their Disposables. loadContributionsWithRetry
 * is the one long-lived job: its chain is kept in the disposable field, so a second call while it
 * runs does nothing and cancelLoading can stop it. That chain reads the filter query from
 * ContributionsStore on each attempt, retries after a fixed delay and dispatches the
 * owner-metadata consume action after attempts and on final failure.
 */
package app.contributions

import app.action.BaladAction
import app.action.BaseActionCreator
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeMoreType
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.exception.TimeoutException
import logging.Logger2
import reports.DataStore
import app.data.repository.ActionDispatcher
import app.data.repository.ContributionsApi
import app.data.repository.NavigationRepositories
import retrofit2.HttpException
import app.store.ContributionsStore
import app.store.UserSessionState
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class ContributionsViewModel(
  dispatcher: ActionDispatcher,
  private val contributionsRepository: ContributionsApi,
  private val userAccountStore: UserSessionState,
  private val contributionStore: ContributionsStore,
  private val analyticsManager: NavigationRepositories,
) : BaseActionCreator(dispatcher) {

  /**
   * Holds the retrying load's subscription; non-null and not disposed means a load is running, and
   * both terminal callbacks and cancelLoading reset it to null.
   */
  private var disposable: Disposable? = null

  /**
   * Determines if the given throwable is a retryable error. This includes:
   * - Network and timeout exceptions
   * - Server exceptions matching [DataStore.isRetryableError] or caused by an IOException
   * - IOExceptions
   * - HTTP 5xx errors
   */
  private fun isRetryable(e: Throwable): Boolean =
    when (e) {
      is NetworkException -> true
      is ServerException -> DataStore.isRetryableError(e) || e.cause is IOException
      is TimeoutException -> true
      is IOException -> true
      is HttpException -> e.code() in 500..599
      else -> false
    }

  /**
   * Deferred per subscription, so each retry reads the current filter query; a null or empty query
   * completes at once with no request.
   */
  private fun fetchContributions(): CompletableSource {
    val slug = contributionStore.filterQuery
    return if (slug.isNullOrEmpty()) Completable.complete()
    else contributionsRepository.completeRecommendation(slug)
  }

  /**
   * Called from doFinally, so it runs each time an attempt completes, fails or is disposed, not
   * once for the whole chain.
   */
  private fun refreshOwnerMetadata() {
    consumeOwnerMetadata()
  }

  private fun pairErrorWithRetryCount(error: Throwable, retryCount: Int): Pair<Throwable, Int> =
    error to retryCount

  /**
   * Pairs each upstream error with a count from 1 to maxRetries and maps it through retryOrFail; a
   * timer tick resubscribes the source, and an error ends the chain with that error.
   */
  private fun retryWithBackoff(
    maxRetries: Int,
    delaySeconds: Long,
    errors: Flowable<Throwable>,
  ): Flowable<*> =
    errors.zipWith(Flowable.range(1, maxRetries)) { error, retryCount ->
      pairErrorWithRetryCount(error, retryCount)
    }.flatMap { errorWithRetry -> retryOrFail(maxRetries, delaySeconds, errorWithRetry) }

  private fun retryOrFail(maxRetries: Int, delaySeconds: Long, errorWithRetry: Pair<Throwable, Int>): Flowable<*> {
    val (error, retryCount) = errorWithRetry
    val hasFilterQuery = !contributionStore.filterQuery.isNullOrEmpty()

    // A cleared filter query ends retrying with CancellationException, so the load stops once the
    // query is emptied; no extra consume action is dispatched on this path.
    if (!hasFilterQuery) {
      return Flowable.error<Any>(CancellationException())
    }

    return when {
      // Non-retryable server errors fail at once, even with retries left, after dispatching the
      // consume action.
      error is ServerException && DataStore.isNonRetryableError(error) -> {
        consumeOwnerMetadata()
        Flowable.error<Any>(error)
      }
      // The count must stay below maxRetries, so with 10 the errors numbered 1 to 9 each wait
      // delaySeconds (60 s) and resubscribe, and the tenth reaches the else branch, giving at most
      // ten attempts.
      isRetryable(error) && retryCount < maxRetries -> {
        Flowable.timer(delaySeconds, TimeUnit.SECONDS)
      }
      else -> {
        // Reached for non-retryable errors or when the count runs out; this consume action comes
        // on top of the one doFinally dispatched for the same attempt.
        consumeOwnerMetadata()
        Flowable.error<Any>(error)
      }
    }
  }

  /**
   * Resetting the field lets the guard in loadContributionsWithRetry accept a later call; a final
   * error is not dispatched as an action.
   */
  private fun clearDisposable() {
    disposable = null
  }

  private fun clearDisposableOnError(error: Throwable) {
    disposable = null
  }

  /**
   * Loads contributions for the current filter query, retrying retryable errors up to 10 times
   * with a 60 second delay. The owner metadata is consumed whenever an attempt finishes. See
   * [refreshOwnerMetadata].
   */
  fun loadContributionsWithRetry() {
    // Ignores the call while an earlier chain is still active, so two loads never overlap through
    // this method.
    if (disposable != null && disposable?.isDisposed == false) return

    // doFinally sits above retryWhen so it fires per attempt, and errors reach retryOrFail on the
    // main thread because of observeOn.
    disposable =
      Completable.defer { fetchContributions() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { refreshOwnerMetadata() }
        .retryWhen { errors -> retryWithBackoff(10, 60L, errors) }
        .subscribe(::clearDisposable, ::clearDisposableOnError)
  }

  /**
   * Success dispatches the same question entity back; failure dispatches the throwable. The
   * dropped Disposable means cancelLoading cannot stop this request.
   */
  fun answerYesNoQuestion(questionDetails: ContributeYesNoQuestionEntity) {
    contributionsRepository
      .submitYesNoAnswer(questionDetails)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        object : CompletableObserver {
          override fun onSubscribe(d: Disposable) {}

          override fun onComplete() {
            dispatch(BaladAction("ACTION_CONTRIBUTE_ANSWER_YES_NO_QUESTION_SUCCESS", questionDetails))
          }

          override fun onError(e: Throwable) {
            dispatch(BaladAction("ACTION_CONTRIBUTE_ANSWER_YES_NO_QUESTION_ERROR", e))
          }
        }
      )
  }

  /**
   * Only dispatches the answer; no repository call is made here.
   */
  fun tempAnswerYesNoQuestion(question: ContributeYesNoQuestionEntity) {
    dispatch(BaladAction("ACTION_CONTRIBUTE_TEMP_ANSWER_YES_NO_QUESTION", question))
  }

  /**
   * Stops the running attempt or a pending backoff wait; the subscribe callbacks do not run
   * afterwards, so the field is cleared here.
   */
  fun cancelLoading() {
    disposable?.dispose()
    disposable = null
  }

  fun consumeContributeMore(contributeMoreId: String?) {
    dispatch(BaladAction("ACTION_CONSUME_CONTRIBUTE_MORE", contributeMoreId))
  }

  fun openContributeTab(contributeMoreType: String?) {
    dispatch(BaladAction("ACTION_CONTRIBUTE_TAB_OPEN", contributeMoreType))
  }

  /**
   * Dispatched with a null payload, both by outside callers and by the retry chain.
   */
  fun consumeOwnerMetadata() {
    dispatch(BaladAction("ACTION_CONTRIBUTE_CONSUME_OWNER_METADATA", null))
  }

  /**
   * Dispatches the list returned by fetchRecommendationsFor as the deleted result; on failure the
   * id is paired with the error so the handler knows which item failed.
   */
  fun deleteRecommend(recommendId: String) {
    contributionsRepository
      .fetchRecommendationsFor(recommendId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        object : SingleObserver<List<ContributeRecommendEntity>> {
          override fun onSubscribe(d: Disposable) {}

          override fun onSuccess(recommends: List<ContributeRecommendEntity>) {
            dispatch(BaladAction("ACTION_CONTRIBUTES_RECOMMEND_DELETED", recommends))
          }

          override fun onError(e: Throwable) {
            dispatch(BaladAction("ACTION_CONTRIBUTES_RECOMMEND_DELETE_ERROR", Pair(recommendId, e)))
          }
        }
      )
  }

  /**
   * Neither the success nor the error action carries the image id.
   */
  fun deleteImage(imageId: String) {
    contributionsRepository
      .dismissRecommendation(imageId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        object : CompletableObserver {
          override fun onSubscribe(d: Disposable) {}

          override fun onComplete() {
            dispatch(BaladAction("ACTION_CONTRIBUTE_IMAGE_DELETE_SUCCESS", null))
          }

          override fun onError(e: Throwable) {
            dispatch(BaladAction("ACTION_CONTRIBUTE_IMAGE_DELETE_ERROR", e))
          }
        }
      )
  }

  fun getContributeMore(contributeMoreId: String?, @ContributeMoreType contributeMoreType: String) {
    contributionsRepository
      .getContributeMore(contributeMoreId, contributeMoreType)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        object : SingleObserver<ContributeMoreEntity> {
          override fun onSubscribe(d: Disposable) {}

          override fun onSuccess(contributeMoreEntity: ContributeMoreEntity) {
            dispatch(BaladAction("ACTION_GET_CONTRIBUTE_MORE_RECEIVED", contributeMoreEntity))
          }

          override fun onError(error: Throwable) {
            dispatch(BaladAction("ACTION_GET_CONTRIBUTE_MORE_ERROR", error))
          }
        }
      )
  }

  fun loadRecommends() {
    contributionsRepository
      .getRecommendations()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        object : SingleObserver<List<ContributeRecommendEntity>> {
          override fun onSubscribe(d: Disposable) {}

          override fun onSuccess(recommends: List<ContributeRecommendEntity>) {
            dispatch(BaladAction("ACTION_CONTRIBUTES_RECOMMENDS_LOADED", recommends))
          }

          override fun onError(error: Throwable) {
            dispatch(BaladAction("ACTION_CONTRIBUTES_RECOMMENDS_ERROR", error))
          }
        }
      )
  }

  /**
   * The slug is paired with the page result so the handler can tell which filter the page belongs
   * to; the error action carries no slug.
   */
  fun loadContributions(slug: String, page: Int) {
    contributionsRepository
      .fetchContributions(slug, page)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        object : SingleObserver<ContributionsPaginatedEntity> {
          override fun onSubscribe(d: Disposable) {}

          override fun onSuccess(contributesPaginated: ContributionsPaginatedEntity) {
            dispatch(BaladAction("ACTION_CONTRIBUTIONS_LOADED", Pair(contributesPaginated, slug)))
          }

          override fun onError(error: Throwable) {
            dispatch(BaladAction("ACTION_CONTRIBUTIONS_ERROR", error))
          }
        }
      )
  }

  fun loadContributionFilters(preSelectedSlug: String?) {
    contributionsRepository
      .getContributionFilters()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        object : SingleObserver<List<ContributionFilterEntity>> {
          override fun onSubscribe(d: Disposable) {}

          // Filters are dispatched before the first page request is made.
          override fun onSuccess(contributionFilters: List<ContributionFilterEntity>) {
            dispatch(BaladAction("ACTION_CONTRIBUTIONS_FILTERS_LOADED", contributionFilters))

            // A preselected slug wins over the first filter: with filters a and b and preselected
            // c, page 1 of c is still requested and the mismatch is only logged below. No
            // preselected slug and an empty list, or a first filter with a null slug, dispatches
            // an error instead.
            val slug = preSelectedSlug ?: contributionFilters.firstOrNull()?.slug
            if (slug != null) {
              loadContributions(
                slug,
                page = 1,
              )
            } else {
              dispatch(
                BaladAction(
                  "ACTION_CONTRIBUTIONS_ERROR",
                  BaladException("Contribution filters are empty."),
                )
              )
            }

            if (
              preSelectedSlug != null &&
                preSelectedSlug !in contributionFilters.map { it.slug }
            ) {
              // Report a pre-selected slug that is missing from the filters
              Logger2.Instance.e(
                IllegalStateException("Pre selected Slug is not exist in contribution filters.")
              )
            }
          }

          override fun onError(error: Throwable) {
            dispatch(BaladAction("ACTION_CONTRIBUTIONS_FILTERS_ERROR", error))
          }
        }
      )
  }

  fun contributeSuccess(token: String) {
    dispatch(BaladAction("ACTION_CONTRIBUTE_SUCCESS", token))
  }

  /**
   * Returns false with no side effects when the id is null, the store is loading or the user is
   * not premium; otherwise logs the id via logPushReceived, dispatches the trigger without payload
   * and returns true.
   */
  fun tryTriggerContributeMore(@ContributeMoreType contributeMoreId: String?): Boolean {
    if (
      (contributeMoreId == null) ||
        contributionStore.isLoading ||
        userAccountStore.isPremium().not()
    )
      return false
    analyticsManager.logPushReceived(contributeMoreId)
    dispatch(BaladAction("ACTION_CONTRIBUTE_MORE_TRIGGER", null))
    return true
  }

  fun exitToPoi(poiId: Int) {
    dispatch(BaladAction("ACTION_CONTRIBUTIONS_EXIT_TO_POI", poiId))
  }
}
