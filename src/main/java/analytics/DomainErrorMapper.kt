package analytics

import ir.obredex.domain.entity.exception.BaladException
import timber.log.Timber

/**
 * Maps Exceptions to BaladException, logging any that are not one already
 */
class DomainErrorMapper {

    fun toBaladException(throwable: Throwable): BaladException {

        // A BaladException is returned unchanged and is not logged.
        if (throwable is BaladException) {
            return throwable
        }
        // Anything else is logged, then replaced by BaladException(null), so the result does not
        // carry the original throwable.
        Timber.e(throwable)
        return BaladException(null)
    }
}
