/*
 * Keeps the login and account state for the user session and answers UserSessionState queries from
 * it. run walks the phone login flow. LOGIN sets loading and a login point, LOGIN_SUCCESS stores
 * the resend countdown, and AUTH and AUTH_SUCCESS finish code entry. The field and exception
 * actions record their error, and all but the Google one also end loading. Account details,
 * profile edits and logout replace or clear userAccountEntity, which drives both isLoggedIn and
 * isPremium. The analytics tracker gets logNotifyToggle with a logged-in flag on auth success, on
 * detail retrieval and on logout.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.AnalyticsTracker
import app.state2.UserAccountStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity
import ir.obredex.domain.entity.useraccount.UserLoginResponse

class UserAccountPresenter(
    dispatcher: ActionDispatcher,
    private val analyticsManager: AnalyticsTracker
) : BaseRequest(dispatcher, 2300), UserSessionState {

    private var state = UserAccountStoreState()

    /**
     * Seconds left before another code may be requested, taken from retryTime in the login
     * response.
     */
    override fun getStatusCode(): Int {
        return state.remainingSecondsTimeToResendCode
    }

    override fun getError(): BaladException? {
        return state.exception
    }

    /**
     * Returns the phone field error text set by ACTION_USER_ACCOUNT_LOGIN_FIELD_ERROR.
     */
    override fun getToken(): String? {
        return state.phoneFieldError
    }

    /**
     * Returns the code field error text set by ACTION_USER_ACCOUNT_AUTH_FIELD_ERROR.
     */
    override fun getRefreshToken(): String? {
        return state.codeFieldError
    }

    /**
     * Returns the loginPoint stored by the last LOGIN action.
     */
    override fun getRetryCount(): Int {
        return state.loginPoint
    }

    /**
     * Reads the held account's isUserLoggedIn flag.
     */
    override fun isPremium(): Boolean {
        return state.userAccountEntity?.isUserLoggedIn ?: false
    }

    /**
     * False when no account entity is held, as after logout (the same account flag as isPremium).
     */
    override fun isLoggedIn(): Boolean {
        return state.userAccountEntity?.isUserLoggedIn ?: false
    }

    /**
     * True from LOGIN or AUTH until a success or error branch clears it.
     */
    override fun isExitConfirmRequired(): Boolean {
        return state.isLoading
    }

    override fun getUserAccount(): UserAccountEntity? {
        return state.userAccountEntity
    }

    override fun run(action: BaladAction<*>) {
        // Each cast below relies on the action type carrying the payload type named in its branch;
        // a mismatch throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        when (action.type) {
            "ACTION_USER_ACCOUNT_LOGIN_PAGE_OPEN" -> {
                state = state.copy(isLoading = false)
                sendDefault()
            }
            "ACTION_USER_ACCOUNT_LOGIN" -> {
                // The Int payload is kept as loginPoint and later returned by getRetryCount.
                state = state.copy(
                    isLoading = true,
                    loginPoint = action.payload as Int
                )
                sendDefault()
            }
            "ACTION_GOOGLE_LOGIN_ERROR" -> {
                // Unlike the other error branches, this one leaves isLoading as it was.
                state = state.copy(exception = action.payload as BaladException)
                sendWithCode(9)
            }
            "ACTION_USER_ACCOUNT_LOGIN_FIELD_ERROR" -> {
                state =
                    state.copy(isLoading = false, phoneFieldError = action.payload as String)
                sendWithCode(2)
            }
            "ACTION_USER_ACCOUNT_PHONE_ERROR" -> {
                state = state.copy(
                    isLoading = false,
                    exception = action.payload as BaladException
                )
                sendWithCode(5)
            }
            "ACTION_USER_ACCOUNT_LOGIN_SUCCESS" -> {
                // retryTime becomes the resend countdown, and the account entity is not set here.
                val entity = action.payload as UserLoginResponse
                state = state.copy(
                    isLoading = false,
                    remainingSecondsTimeToResendCode = entity.retryTime
                )
                sendWithCode(1)
            }
            "ACTION_USER_ACCOUNT_AUTH" -> {
                state = state.copy(isLoading = true)
                sendDefault()
            }
            "ACTION_USER_ACCOUNT_AUTH_SUCCESS" -> {
                // The tracker is told true before the state changes, and this branch does not set
                // the account entity.
                analyticsManager.logNotifyToggle(true)
                state = state.copy(isLoading = false)
                sendWithCode(3)
            }
            "ACTION_USER_ACCOUNT_AUTH_FIELD_ERROR" -> {
                state = state.copy(
                    isLoading = false,
                    codeFieldError = action.payload as String
                )
                sendWithCode(4)
            }
            "ACTION_USER_ACCOUNT_CODE_ERROR" -> {
                state = state.copy(
                    isLoading = false,
                    exception = action.payload as BaladException
                )
                sendWithCode(7)
            }
            "ACTION_USER_ACCOUNT_DETAILS_RETRIEVED" -> {
                val entity = action.payload as UserAccountEntity
                // The tracker gets the account's own flag, which may be false.
                analyticsManager.logNotifyToggle(entity.isUserLoggedIn)
                state = state.copy(userAccountEntity = entity)
                sendDefault()
            }
            "ACTION_EDIT_PROFILE_UPDATE_SUCCESS", "ACTION_PROFILE_IMAGE_UPLOAD_SUCCESS", "ACTION_PROFILE_IMAGE_DELETE_SUCCESS" -> {
                // Each of the three profile actions builds a logged-in account from the profile
                // and replaces whatever entity was held.
                val profileEntity = action.payload as ProfileEntity
                val userAccount =
                    UserAccountEntity.createLoggedInUserAccountDetails(profileEntity)
                state = state.copy(userAccountEntity = userAccount)
                sendDefault()
            }
            "ACTION_EDIT_PROFILE_LOAD_SUCCESS" -> {
                val entity = action.payload as ProfileEntity
                state = state.copy(
                    userAccountEntity = UserAccountEntity.createLoggedInUserAccountDetails(
                        entity
                    )
                )
                sendDefault()
            }
            "ACTION_USER_ACCOUNT_LOGOUT" -> {
                analyticsManager.logNotifyToggle(false)
                // Only the account is cleared; errors, loginPoint and the countdown stay, and
                // isLoggedIn and isPremium now return false.
                state = state.copy(userAccountEntity = null)
                sendWithCode(6)
            }
            "ACTION_USER_ACCOUNT_DETAILS_RETRIEVED_AFTER_LOGIN" -> {
                // Makes the same state change as DETAILS_RETRIEVED but sends code 8 instead of the
                // default signal.
                val entity = action.payload as UserAccountEntity
                analyticsManager.logNotifyToggle(entity.isUserLoggedIn)
                state = state.copy(userAccountEntity = entity)
                sendWithCode(8)
            }
        }
    }
}
