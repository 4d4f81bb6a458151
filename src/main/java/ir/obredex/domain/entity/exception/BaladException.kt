/*
 * Root checked exception type for this package, with an optional message and cause.
 */
package ir.obredex.domain.entity.exception

open class BaladException(message: String?, cause: Throwable? = null) : java.lang.Exception(message, cause)
