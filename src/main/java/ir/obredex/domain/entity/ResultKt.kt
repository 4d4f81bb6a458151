/*
 * Adds chaining helpers to Result: map converts success data, the others run callbacks and return
 * the receiver.
 */
@file:JvmName("ResultKt")

package ir.obredex.domain.entity

import ir.obredex.domain.entity.exception.BaladException

fun <T, S> Result<T>.map(transform: (T) -> S): Result<S> {
  // A Failed is Result<Nothing>, so it passes through unchanged.
  return when (this) {
    is Result.Success<T> -> Result.Success(transform(data))
    is Result.Failed -> this
  }
}

fun <T> Result<T>.onSuccess(block: (T) -> Unit): Result<T> {
  if (this is Result.Success) {
    block.invoke(data)
  }
  return this
}

fun <T> Result<T>.onFailed(block: (BaladException) -> Unit): Result<T> {
  if (this is Result.Failed) {
    block.invoke(exception)
  }
  return this
}
