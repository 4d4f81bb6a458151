package app.store

import app.state2.PoiQuestionAnswerState

/**
 * Read-only access to the question/answer state. PoiQuestionAnswerStore implements it.
 */
interface PoiQuestionStateHolder {
    val state: PoiQuestionAnswerState
}
