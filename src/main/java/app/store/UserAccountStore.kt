/*
 * Holds login and profile state in one private UserAccountStoreState and rebuilds it with copy
 * whenever run matches an action type. The public getters rename state fields: authFieldError
 * reads phoneFieldError, loginFieldError reads codeFieldError, retryTime reads loginPoint and
 * countdown reads remainingSecondsTimeToResendCode. Most error and success actions set isLoading
 * and call notifySafe with a number per event, while profile and account updates call
 * notifyChange. Login status is also pushed to NavigationRepositories through setUserLoggedIn on
 * logout, account retrieval and auth success.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import app.action.BaladAction
import app.state2.UserAccountStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity
import ir.obredex.domain.entity.useraccount.UserLoginResponse
import javax.inject.Inject

class UserAccountStore @Inject constructor(
    dispatcher: ActionDispatcher,
    private val analytics: NavigationRepositories
) : BaseRequest(dispatcher, 2300), UserAccountStateHolder {
    /**
     * Only run assigns this field, and the getters below read it on each access.
     */
    private var state: UserAccountStoreState = UserAccountStoreState()

    override val authFieldError: String?
        get() = state.phoneFieldError

    override val loginFieldError: String?
        get() = state.codeFieldError

    override val error: BaladException?
        get() = state.exception

    override val retryTime: Int
        get() = state.loginPoint

    override val userAccount: UserAccountEntity?
        get() = state.userAccountEntity

    override val isLoading: Boolean?
        get() = state.isLoading

    /**
     * This is never null despite its type: it is false when no account is stored or the account is
     * not logged in.
     */
    override val isLoggedIn: Boolean?
        get() = state.userAccountEntity?.isUserLoggedIn == true

    override val countdown: Int
        get() = state.remainingSecondsTimeToResendCode

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {

            "ACTION_USER_ACCOUNT_LOGIN_FIELD_ERROR" -> {
                // No case in run clears field errors or exception, so an old message stays until
                // the same kind of action replaces it.
                state = state.copy(
                    isLoading = false,
                    codeFieldError = baladActions.payload as String
                )
                notifySafe(2)
            }

            "ACTION_USER_ACCOUNT_PHONE_ERROR" -> {
                state = state.copy(
                    isLoading = false,
                    exception = baladActions.payload as BaladException
                )
                notifySafe(5)
            }

            "ACTION_USER_ACCOUNT_AUTH_FIELD_ERROR" -> {
                state = state.copy(
                    isLoading = false,
                    phoneFieldError = baladActions.payload as String
                )
                notifySafe(4)
            }

            "ACTION_USER_ACCOUNT_LOGOUT" -> {
                // Analytics is told first, then the account is dropped, which makes isLoggedIn
                // false.
                analytics.setUserLoggedIn(false)
                state = state.copy(userAccountEntity = null)
                notifySafe(6)
            }

            "ACTION_PROFILE_IMAGE_UPLOAD_SUCCESS", "ACTION_PROFILE_IMAGE_DELETE_SUCCESS" -> {
                // Each profile success rebuilds the account from the ProfileEntity through
                // createLoggedInUserAccountDetails, replacing any earlier account as a whole.
                state = state.copy(
                    userAccountEntity = UserAccountEntity.createLoggedInUserAccountDetails(
                        baladActions.payload as ProfileEntity
                    )
                )
                notifyChange()
            }

            "ACTION_EDIT_PROFILE_LOAD_SUCCESS" -> {
                state = state.copy(
                    userAccountEntity = UserAccountEntity.createLoggedInUserAccountDetails(
                        baladActions.payload as ProfileEntity
                    )
                )
                notifyChange()
            }

            "ACTION_EDIT_PROFILE_UPDATE_SUCCESS" -> {
                state = state.copy(
                    userAccountEntity = UserAccountEntity.createLoggedInUserAccountDetails(
                        baladActions.payload as ProfileEntity
                    )
                )
                notifyChange()
            }

            "ACTION_USER_ACCOUNT_LOGIN_PAGE_OPEN" -> {
                state = state.copy(isLoading = false)
                notifyChange()
            }

            "ACTION_USER_ACCOUNT_DETAILS_RETRIEVED" -> {
                val userDetails = baladActions.payload as UserAccountEntity
                // The analytics login flag follows the retrieved account's own isUserLoggedIn,
                // whether it is true or false.
                analytics.setUserLoggedIn(userDetails.isUserLoggedIn)
                state = state.copy(userAccountEntity = userDetails)
                notifyChange()
            }

            "ACTION_USER_ACCOUNT_DETAILS_RETRIEVED_AFTER_LOGIN" -> {
                val userDetails = baladActions.payload as UserAccountEntity
                analytics.setUserLoggedIn(userDetails.isUserLoggedIn)
                state = state.copy(userAccountEntity = userDetails)
                // This makes the same update as plain retrieval; only the notify call differs,
                // using notifySafe(8) rather than notifyChange.
                notifySafe(8)
            }

            "ACTION_USER_ACCOUNT_AUTH" -> {
                state = state.copy(
                    isLoading = true
                )
                notifyChange()
            }

            "ACTION_USER_ACCOUNT_LOGIN" -> {
                // The Int payload is stored as loginPoint and read back later through retryTime.
                state = state.copy(
                    isLoading = true,
                    loginPoint = baladActions.payload as Int
                )
                notifyChange()
            }

            "ACTION_USER_ACCOUNT_CODE_ERROR" -> {
                state = state.copy(
                    isLoading = false,
                    exception = baladActions.payload as BaladException
                )
                notifySafe(7)
            }

            "ACTION_USER_ACCOUNT_LOGIN_SUCCESS" -> {
                // The response's retryTime is stored as the seconds until a code can be resent and
                // read through countdown; it is not the value the retryTime getter returns.
                state = state.copy(
                    isLoading = false,
                    remainingSecondsTimeToResendCode = (baladActions.payload as UserLoginResponse).retryTime
                )
                notifySafe(1)
            }

            "ACTION_GOOGLE_LOGIN_ERROR" -> {
                // isLoading is left unchanged here, unlike in the other error cases.
                state = state.copy(
                    exception = baladActions.payload as BaladException
                )
                notifySafe(9)
            }

            "ACTION_USER_ACCOUNT_AUTH_SUCCESS" -> {
                // Auth success marks analytics as logged in but leaves userAccountEntity alone, so
                // isLoggedIn keeps its earlier value until account details arrive.
                analytics.setUserLoggedIn(true)
                state = state.copy(
                    isLoading = false
                )
                notifySafe(3)
            }
        }
    }
}
