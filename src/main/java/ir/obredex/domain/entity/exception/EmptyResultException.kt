/*
 * An open BaladException subclass that takes only a message and never a cause.
 */
package ir.obredex.domain.entity.exception

open class EmptyResultException(message: String?) : BaladException(message)
