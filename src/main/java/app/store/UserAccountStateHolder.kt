/*
 * Read-only view of login and account state: field errors, last exception, loading flag, account
 * and resend timing values.
 */
package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.UserAccountEntity

interface UserAccountStateHolder {
    val authFieldError: String?
    val loginFieldError: String?
    val error: BaladException?
    val retryTime: Int
    val userAccount: UserAccountEntity?
    val isLoading: Boolean?
    val isLoggedIn: Boolean?
    val countdown: Int
}
