/*
 * Holds login state: a loading flag, an exception, per-field error texts that are empty by
 * default, the account, a login point and a resend countdown.
 */
package app.state2

import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.UserAccountEntity

data class UserAccountStoreState(
    val isLoading: Boolean = false,
    val exception: BaladException? = null,
    val phoneFieldError: String = "",
    val codeFieldError: String = "",
    val userAccountEntity: UserAccountEntity? = null,
    @LoginPoint var loginPoint: Int = 1000,
    val remainingSecondsTimeToResendCode: Int = 0
)
