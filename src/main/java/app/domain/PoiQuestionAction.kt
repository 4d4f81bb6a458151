/*
 * Drives the POI question-and-answer screens through dispatched actions. The open methods dispatch
 * their argument at once and make no request. Each load, submit and flag method calls one
 * PoiRepository method on the IO scheduler, switches to the main thread, and dispatches either one
 * success action or one error action. Errors pass through the ExceptionMapper before dispatch. No
 * state is kept between calls and no subscription is stored, so nothing here cancels a request in
 * flight.
 */
package app.domain

import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.PoiRepository
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.QuestionDetailPaginatedEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity
import app.action.BaseActionCreator
import app.action.BaladAction
import io.reactivex.disposables.Disposable

class PoiQuestionAction(
    dispatcher: ActionDispatcher,
    private val poiRepository: PoiRepository,
    private val domainErrorMapper: ExceptionMapper
) : BaseActionCreator(dispatcher) {

    /**
     * ACTION_OPEN_POI_QUESTIONS -> poiId
     */
    fun openQuestions(poiId: String) {
        // The poiId is the whole payload; fetching the list itself is done separately by
        // loadQuestions.
        dispatch(BaladAction("ACTION_OPEN_POI_QUESTIONS", poiId))
    }

    /**
     * ACTION_OPEN_POI_QUESTION_DETAIL_WITH_ID -> questionId
     */
    fun openQuestionDetailWithId(questionId: String) {
        // Carries only the id string; openQuestionDetail below carries the whole entity under a
        // different action type, so receivers must handle both.
        dispatch(BaladAction("ACTION_OPEN_POI_QUESTION_DETAIL_WITH_ID", questionId))
    }

    /**
     * ACTION_OPEN_POI_QUESTION_DETAIL -> questionEntity
     */
    fun openQuestionDetail(questionEntity: PoiQuestionEntity) {
        dispatch(BaladAction("ACTION_OPEN_POI_QUESTION_DETAIL", questionEntity))
    }

    /**
     * ACTION_GET_POI_QUESTIONS_SUCCESS -> PoiQuestionsPaginatedEntity
     * ACTION_GET_POI_QUESTIONS_ERROR -> BaladException
     */
    fun loadQuestions(poiId: String, page: Int = 1) {
        // page defaults to 1, so a call without it fetches the first page; later pages need the
        // caller to pass the number, for example page = 2 for the second.
        poiRepository.getPoiQuestions(poiId, page)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiQuestionsPaginatedEntity> {
                // The Disposable is dropped, so the request is not tied to any lifecycle and runs
                // until it succeeds or fails.
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(poiQuestionsPaginated: PoiQuestionsPaginatedEntity) {
                    // Each page is dispatched as returned, with no merging with earlier pages
                    // here; any joining is up to the receiver.
                    dispatch(BaladAction("ACTION_GET_POI_QUESTIONS_SUCCESS", poiQuestionsPaginated))
                }

                override fun onError(error: Throwable) {
                    // The mapper runs after observeOn, so its work happens on the main thread.
                    dispatch(
                        BaladAction(
                            "ACTION_GET_POI_QUESTIONS_ERROR",
                            domainErrorMapper.toBaladException(error)
                        )
                    )
                }
            })
    }


    /**
     * ACTION_GET_POI_QUESTION_DETAIL_SUCCESS -> QuestionDetailPaginatedEntity
     * ACTION_GET_POI_QUESTION_DETAIL_ERROR -> BaladException
     */
    fun loadQuestionDetail(questionId: String, page: Int = 1) {
        // Same paging rule as loadQuestions: page defaults to 1 and each page is dispatched on its
        // own.
        poiRepository.getQuestionDetail(questionId, page)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<QuestionDetailPaginatedEntity> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(questionDetailPaginated: QuestionDetailPaginatedEntity) {
                    dispatch(
                        BaladAction(
                            "ACTION_GET_POI_QUESTION_DETAIL_SUCCESS",
                            questionDetailPaginated
                        )
                    )
                }

                override fun onError(error: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_GET_POI_QUESTION_DETAIL_ERROR",
                            domainErrorMapper.toBaladException(error)
                        )
                    )
                }
            })
    }


    /**
     * ACTION_POI_QUESTION_ANSWER_LOGIN_OPENED
     */
    fun openAnswerLogin() {
        dispatch(BaladAction("ACTION_POI_QUESTION_ANSWER_LOGIN_OPENED", null))
    }

    /**
     * ACTION_OPEN_POI_SUBMIT_QUESTION -> poiId
     */
    fun openSubmitQuestion(poiId: String) {
        // Opening the submit screen fetches nothing; the request is made later by submitQuestion.
        dispatch(BaladAction("ACTION_OPEN_POI_SUBMIT_QUESTION", poiId))
    }

    /**
     * ACTION_OPEN_POI_SUBMIT_ANSWER -> questionEntity
     */
    fun openSubmitAnswer(questionEntity: PoiQuestionEntity) {
        dispatch(BaladAction("ACTION_OPEN_POI_SUBMIT_ANSWER", questionEntity))
    }

    /**
     * ACTION_SUBMIT_POI_QUESTION_ERROR -> BaladException
     * ACTION_SUBMIT_POI_QUESTION_SUCCESS -> Details
     */
    fun submitQuestion(poiId: String, questionText: String) {
        // The question text goes to the repository together with the POI id, and success yields
        // POI details rather than a question entity.
        poiRepository.getPoiDetailsWithSource(poiId, questionText)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiEntity.Details> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(poiDetails: PoiEntity.Details) {
                    // The details are dispatched unchanged; no question entity is built locally.
                    dispatch(BaladAction("ACTION_SUBMIT_POI_QUESTION_SUCCESS", poiDetails))
                }

                override fun onError(error: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_SUBMIT_POI_QUESTION_ERROR",
                            domainErrorMapper.toBaladException(error)
                        )
                    )
                }
            })
    }

    /**
     * ACTION_SUBMIT_POI_ANSWER_ERROR -> BaladException
     * ACTION_SUBMIT_POI_ANSWER_SUCCESS -> Details
     */
    fun submitAnswer(questionId: String, answerText: String) {
        // The first argument here is a question id, not a POI id, yet success also yields POI
        // details.
        poiRepository.getPoiDetailsForUser(questionId, answerText)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiEntity.Details> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(poiDetails: PoiEntity.Details) {
                    dispatch(BaladAction("ACTION_SUBMIT_POI_ANSWER_SUCCESS", poiDetails))
                }

                override fun onError(error: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_SUBMIT_POI_ANSWER_ERROR",
                            domainErrorMapper.toBaladException(error)
                        )
                    )
                }
            })
    }

    /**
     * ACTION_POI_QUESTION_ANSWER_FLAG_SUCCESS
     * ACTION_POI_QUESTION_ANSWER_FLAG_ERROR
     */
    fun flagAnswer(answerId: String) {
        // The answer id is passed to poiRepository.unlikePoi, and completion carries a null
        // payload, so receivers are not told which answer was flagged.
        poiRepository.unlikePoi(answerId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {
                    dispatch(BaladAction("ACTION_POI_QUESTION_ANSWER_FLAG_SUCCESS", null))
                }

                override fun onError(error: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_QUESTION_ANSWER_FLAG_ERROR",
                            domainErrorMapper.toBaladException(error)
                        )
                    )
                }
            })
    }

    /**
     * ACTION_POI_QUESTION_ANSWER_FLAG_SUCCESS
     * ACTION_POI_QUESTION_ANSWER_FLAG_ERROR
     */
    fun flagQuestion(questionId: String) {
        // Shares both action types with flagAnswer, so a receiver cannot tell from the action
        // whether a question or an answer was flagged; the id goes to markPoiViewed.
        poiRepository.markPoiViewed(questionId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                // onComplete fires once when the Completable finishes, and the success action has
                // no payload.
                override fun onComplete() {
                    dispatch(BaladAction("ACTION_POI_QUESTION_ANSWER_FLAG_SUCCESS", null))
                }

                override fun onError(error: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_QUESTION_ANSWER_FLAG_ERROR",
                            domainErrorMapper.toBaladException(error)
                        )
                    )
                }
            })
    }
}
