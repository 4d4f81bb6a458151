/*
 * Pairs a Result with an integer code; NO_RESPONSE_CODE is zero.
 */
package ir.obredex.domain.entity

data class ResultWithCode<out T>(val result: Result<T>, val code: Int) {

  companion object {
    const val NO_RESPONSE_CODE: Int = 0
  }
}
