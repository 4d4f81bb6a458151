/*
 * An open BaladException subclass that passes both its message and its optional cause upward.
 */
package ir.obredex.domain.entity.exception

open class NetworkException(message: String?, cause: Throwable? = null) : BaladException(message, cause)
