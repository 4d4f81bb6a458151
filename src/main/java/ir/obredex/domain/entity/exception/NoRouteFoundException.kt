/*
 * A BaladException that requires a non-null message, paired with a companion constant holding HTTP
 * status 422.
 */
package ir.obredex.domain.entity.exception

class NoRouteFoundException(override val message: String) : BaladException(message) {
    companion object {
        const val NO_ROUTE_FOUND_HTTP_STATUS_CODE = 422
    }
}
