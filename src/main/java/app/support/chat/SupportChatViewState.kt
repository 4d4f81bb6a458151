/*
 * These are the five states the chat screen renders, and only SetUserDetails carries data: its
 * script.
 */
package app.support.chat

sealed class SupportChatViewState {
    object Error : SupportChatViewState()
    object Closed : SupportChatViewState()
    object Loading : SupportChatViewState()
    object Redirected : SupportChatViewState()

    class SetUserDetails(val jsFunctionSetUser: String) : SupportChatViewState()

}
