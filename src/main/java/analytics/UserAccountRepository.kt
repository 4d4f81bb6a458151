/*
 * Declares Rx account calls: session token, login by token or by phone, logout, current account,
 * login status and phone auth lookup.
 */
package analytics

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.SessionToken
import ir.obredex.domain.entity.useraccount.UserAccountEntity
import ir.obredex.domain.entity.useraccount.UserAuthEntity
import ir.obredex.domain.entity.useraccount.UserLoginResponse

interface UserAccountRepository {

    fun getSessionToken(): Single<SessionToken>

    fun loginWithToken(token: String): Single<UserLoginResponse>

    fun logout(): Completable

    fun getCurrentAccount(): Single<UserAccountEntity>

    fun isLoggedIn(): Single<Boolean>

    /**
     * getUserAuth takes only the phone number, while login also takes a token. Both return
     * UserAuthEntity rather than the UserLoginResponse that loginWithToken gives.
     */
    fun getUserAuth(phoneNumber: String): Single<UserAuthEntity>

    fun login(phoneNumber: String, token: String): Single<UserAuthEntity>
}
