/*
 * Models an outcome as either carried data or a failure exception.
 */
package ir.obredex.domain.entity

import ir.obredex.domain.entity.exception.BaladException

sealed class Result<out T> {
  data class Failed(val exception: BaladException) : Result<Nothing>()

  data class Success<T>(val data: T) : Result<T>()
}
