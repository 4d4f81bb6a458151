/*
 * Account and auth calls: session token, phone-number sign-in with an auth code, logout, account
 * fetch, login check and registration.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.SessionToken
import ir.obredex.domain.entity.useraccount.UserAccountEntity
import ir.obredex.domain.entity.useraccount.UserAuthEntity
import ir.obredex.domain.entity.useraccount.UserLoginResponse

interface UserAccountApi {
    fun getSessionToken(): Single<SessionToken>
    fun requestAuthCode(phoneNumber: String): Single<UserAuthEntity>
    /**
     * Returns the same entity type as requestAuthCode but also takes the code along with the phone
     * number.
     */
    fun login(phoneNumber: String, code: String): Single<UserAuthEntity>
    fun logout(): Completable
    fun getUserAccount(): Single<UserAccountEntity>
    /**
     * Login state arrives asynchronously as a Single, not as a plain Boolean.
     */
    fun isLoggedIn(): Single<Boolean>
    fun register(registerToken: String): Single<UserLoginResponse>
}
