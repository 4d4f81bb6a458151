/*
 * Pairs an optional BaladException with an optional message; either may be null.
 */
package app.search.action

import ir.obredex.domain.entity.exception.BaladException

class ExceptionResult(
    val exception: BaladException?,
    val message: String?,
)
