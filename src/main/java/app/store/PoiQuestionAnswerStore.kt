/*
 * Keeps the state of a place's questions and answers and updates it from dispatched actions:
 * opening screens, loading paginated question and answer lists, submitting questions and answers,
 * and flagging. run matches each action type, casts its payload to the type it expects, replaces
 * the state with a copy, and then sends one of the STATUS_ codes through sendWithCode. Page 1 of a
 * response replaces a stored list, and later pages are added after the existing items. Callers
 * read the result through the state property declared by PoiQuestionStateHolder.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.reports.insertAll
import app.state2.PoiQuestionAnswerStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.questionanswer.QuestionDetailPaginatedEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity

class PoiQuestionAnswerStore(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 6800),
    PoiQuestionStateHolder {
    /**
     * Only this store assigns state, and each action replaces it with a copy instead of changing
     * it in place, so an earlier reference keeps its old values.
     */
    override var state: PoiQuestionAnswerStoreState = PoiQuestionAnswerStoreState()
        private set

    /**
     * Codes passed to sendWithCode: STATUS_SEND is sent when the answer form is opened, and each
     * other code is named after the action branch that sends it.
     */
    companion object {
        const val STATUS_SEND = 1
        const val STATUS_OPEN_POI_QUESTIONS = 2
        const val STATUS_GET_POI_QUESTIONS_SUCCESS = 3
        const val STATUS_GET_POI_QUESTIONS_ERROR = 4
        const val STATUS_OPEN_POI_QUESTION_DETAIL = 5
        const val STATUS_GET_POI_QUESTION_DETAIL_SUCCESS = 6
        const val STATUS_GET_POI_QUESTION_DETAIL_ERROR = 7
        const val STATUS_SUBMIT_POI_ANSWER_ERROR = 8
        const val STATUS_SUBMIT_POI_ANSWER_SUCCESS = 9
        const val STATUS_SUBMIT_POI_QUESTION_ERROR = 10
        const val STATUS_SUBMIT_POI_QUESTION_SUCCESS = 11
        const val STATUS_POI_QUESTION_ANSWER_FLAG_SUCCESS = 12
        const val STATUS_POI_QUESTION_ANSWER_FLAG_ERROR = 13
        const val STATUS_OPEN_POI_SUBMIT_QUESTION = 14
    }

    /**
     * Action types not listed fall through without changing state or sending a code; a payload
     * that is null or of another type makes its cast throw.
     */
    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_POI_QUESTION_ANSWER_LOGIN_OPENED" -> {
                // Clears the submitted flag when the login screen opens; no code is sent for this
                // action.
                state = state.copy(
                    newQuestionAnswerSubmitted = false
                )
            }
            "ACTION_OPEN_POI_SUBMIT_QUESTION" -> {
                state = state.copy(
                    selectedPoiToken = action.payload as String
                )
                sendWithCode(STATUS_OPEN_POI_SUBMIT_QUESTION)
            }
            "ACTION_SUBMIT_POI_QUESTION_ERROR" -> {
                // The error is stored without clearing lists or selections, so earlier loaded data
                // stays in state; the other error branches behave the same way.
                state = state.copy(
                    error = action.payload as BaladException
                )
                sendWithCode(STATUS_SUBMIT_POI_QUESTION_ERROR)
            }
            "ACTION_SUBMIT_POI_QUESTION_SUCCESS" -> {
                // The flag is set by both question and answer success and is cleared only by the
                // login-opened action.
                state = state.copy(
                    newQuestionAnswerSubmitted = true
                )
                sendWithCode(STATUS_SUBMIT_POI_QUESTION_SUCCESS)
            }
            "ACTION_OPEN_POI_QUESTION_DETAIL_WITH_ID" -> {
                // Opening by id starts empty: the question, the preview and the previous answer
                // page are all cleared, and only the id from the payload is kept.
                state = state.copy(
                    selectedQuestion = null,
                    selectedPoiPreview = null,
                    questionAnswersPaginatedEntity = null,
                    deepLinkQuestionId = action.payload as String
                )
                sendWithCode(STATUS_OPEN_POI_QUESTION_DETAIL)
            }
            "ACTION_OPEN_POI_QUESTION_DETAIL" -> {
                // Opening from a question object sets that question at once and keeps the current
                // preview, clearing only the previous answer page.
                state = state.copy(
                    questionAnswersPaginatedEntity = null,
                    selectedQuestion = action.payload as PoiQuestionEntity
                )
                sendWithCode(STATUS_OPEN_POI_QUESTION_DETAIL)
            }
            "ACTION_GET_POI_QUESTION_DETAIL_SUCCESS" -> {
                val response = action.payload as QuestionDetailPaginatedEntity
                val selectedQuestion = response.questionEntity
                val selectedPoiPreview = response.poiPreview
                // Example: page 1 with 10 answers gives exactly those 10; page 2 with 5 more
                // passes the current size 10 as the position to insertAll, so the 5 follow the
                // first 10 and answers grows to 15. A null answer list counts as empty.
                val answerList =
                    if (response.paginationData.currentPage == 1) {
                        selectedQuestion.answers ?: emptyList()
                    } else {
                        state.answers.insertAll(
                            state.answers.size,
                            selectedQuestion.answers ?: emptyList()
                        )
                    }
                // The whole paginated response is kept alongside the merged list, and the question
                // and preview are taken from the latest page.
                state = state.copy(
                    selectedQuestion = selectedQuestion,
                    answers = answerList,
                    questionAnswersPaginatedEntity = response,
                    selectedPoiPreview = selectedPoiPreview
                )
                sendWithCode(STATUS_GET_POI_QUESTION_DETAIL_SUCCESS)
            }
            "ACTION_GET_POI_QUESTIONS_SUCCESS" -> {
                val response = action.payload as PoiQuestionsPaginatedEntity
                // Same merge as for answers: page 1 replaces the stored questions, and later pages
                // are inserted at the position given by the current size.
                val questionList =
                    if (response.paginationData.currentPage == 1) {
                        response.questions
                    } else {
                        state.questions.insertAll(
                            state.questions.size,
                            response.questions
                        )
                    }
                state = state.copy(
                    questions = questionList,
                    selectedPoiPreview = response.poiPreview,
                    questionsPaginatedEntity = response
                )
                sendWithCode(STATUS_GET_POI_QUESTIONS_SUCCESS)
            }
            "ACTION_OPEN_POI_SUBMIT_ANSWER" -> {
                // Only the selected question changes here, and the code sent is STATUS_SEND rather
                // than a dedicated one.
                state = state.copy(
                    selectedQuestion = action.payload as PoiQuestionEntity
                )
                sendWithCode(STATUS_SEND)
            }
            "ACTION_SUBMIT_POI_ANSWER_ERROR" -> {
                state = state.copy(
                    error = action.payload as BaladException
                )
                sendWithCode(STATUS_SUBMIT_POI_ANSWER_ERROR)
            }
            "ACTION_SUBMIT_POI_ANSWER_SUCCESS" -> {
                state = state.copy(
                    newQuestionAnswerSubmitted = true
                )
                sendWithCode(STATUS_SUBMIT_POI_ANSWER_SUCCESS)
            }
            "ACTION_GET_POI_QUESTIONS_ERROR" -> {
                state = state.copy(
                    error = action.payload as BaladException
                )
                sendWithCode(STATUS_GET_POI_QUESTIONS_ERROR)
            }
            "ACTION_GET_POI_QUESTION_DETAIL_ERROR" -> {
                state = state.copy(
                    error = action.payload as BaladException
                )
                sendWithCode(STATUS_GET_POI_QUESTION_DETAIL_ERROR)
            }
            "ACTION_OPEN_POI_QUESTIONS" -> {
                // Clears the previous question page data but not the questions list itself; a
                // following page 1 response replaces that list.
                state = state.copy(
                    questionsPaginatedEntity = null,
                    selectedPoiToken = action.payload as String
                )
                sendWithCode(STATUS_OPEN_POI_QUESTIONS)
            }
            "ACTION_POI_QUESTION_ANSWER_FLAG_ERROR" -> {
                state = state.copy(
                    error = action.payload as BaladException
                )
                sendWithCode(STATUS_POI_QUESTION_ANSWER_FLAG_ERROR)
            }
            "ACTION_POI_QUESTION_ANSWER_FLAG_SUCCESS" -> {
                // Flag success changes no state; only the code is sent.
                sendWithCode(STATUS_POI_QUESTION_ANSWER_FLAG_SUCCESS)
            }
        }
    }
}
