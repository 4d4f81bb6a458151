/*
 * An open BaladException subclass built from a message alone, with no cause passed on.
 */
package ir.obredex.domain.entity.exception

open class NearOriginDestinationException(message: String?) : BaladException(message)
