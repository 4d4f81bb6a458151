/*
 * Turns any throwable into a BaladException.
 */
package app.data.repository

import ir.obredex.domain.entity.exception.BaladException
import timber.log.Timber

class ExceptionMapper {
    /**
     * BaladExceptions pass through unchanged; anything else is logged, then replaced by
     * BaladException(null).
     */
    fun toBaladException(throwable: Throwable): BaladException {
        return if (throwable is BaladException) throwable
        else {
            Timber.e(throwable)
            BaladException(null)
        }
    }
}
