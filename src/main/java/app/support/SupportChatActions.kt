/*
 * Creates support chat actions: it reads the session token and a stored id, blocking the caller
 * until each Rx source emits, and it dispatches the action that opens the chat page.
 */
package app.support

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.AppConfigRepository
import app.data.repository.UserAccountApi
import ir.obredex.domain.entity.SessionToken

class SupportChatActions(
    dispatcher: ActionDispatcher,
    private val userAccountRepository: UserAccountApi,
    private val appConfigRepository: AppConfigRepository
) : BaseActionCreator(dispatcher) {

    fun getAuthorizationHeader(): String? {
        val token = userAccountRepository.getSessionToken().blockingGet() as SessionToken
        // A token that lacks either its access token or its type gives no header.
        return if (token.accessToken.isNullOrEmpty() || token.tokenType.isNullOrEmpty()) {
            null
        } else {
            token.headerFormattedAccessToken
        }
    }

    fun getSupportChatId(): String? {
        // The value from fetchFcmToken is used as the chat id, and an empty one is returned as
        // null.
        val s = appConfigRepository.fetchFcmToken().blockingGet() as String
        return if (s.isNotEmpty()) {
            s
        } else {
            null
        }
    }

    fun openSupportChat() {
        dispatch(BaladAction<Any?>("ACTION_OPEN_SUPPORT_CHAT_PAGE", null))
    }

    fun notifyChatOpened(id: String) {
        // Stores the id through setFcmToken and blocks until the write completes.
        appConfigRepository.setFcmToken(id).blockingAwait()
    }
}
