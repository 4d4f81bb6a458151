package reports

import ir.obredex.domain.entity.exception.ServerException

/**
 * Sorts server errors by their status code: whether the same request may succeed on a later try.
 */
object DataStore {

  // Request timeout, too many requests and server-side failures may pass on a later try.
  fun isRetryableError(e: ServerException): Boolean =
    e.code == 408 || e.code == 429 || e.code in 500..599

  // Other client errors fail the same way every time.
  fun isNonRetryableError(e: ServerException): Boolean =
    e.code in 400..499 && !isRetryableError(e)
}
