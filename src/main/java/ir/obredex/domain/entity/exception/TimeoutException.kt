/*
 * A BaladException with the fixed message "timeout" and no cause.
 */
package ir.obredex.domain.entity.exception

class TimeoutException : BaladException("timeout")
