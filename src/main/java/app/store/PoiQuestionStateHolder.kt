/*
 * Gives read-only access to the question-and-answer state, which PoiQuestionAnswerStore implements
 * with a property only it can set.
 */
package app.store

import app.state2.PoiQuestionAnswerStoreState

interface PoiQuestionStateHolder {
    val state: PoiQuestionAnswerStoreState
}
