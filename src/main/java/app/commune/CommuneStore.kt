/*
 * Holds the conversation screen's state and updates it from dispatched actions. run matches the
 * action type, builds a new state with copy and then emits a numbered event, so observers know
 * which part changed. The state can only be replaced from inside the class, and unlisted action
 * types are ignored without an event. Message updates also pass the first message's options
 * through applyOptions, which sets the suggestion list and the keyboard flag.
 */
package app.commune

import app.store.BaseRequest

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.state2.CommuneStoreState
import app.state.TextSuggestionEntity
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.commune.CommuneOptionEntity
import ir.obredex.domain.entity.exception.BaladException

class CommuneStore(appDispatcher: ActionDispatcher) : BaseRequest(appDispatcher, 8200), CommuneActionHandler {

    override var state: CommuneStoreState = CommuneStoreState()
        private set

    /**
     * Payloads are cast without checks, so each action type must carry the payload its branch
     * expects, for example a BaladException for the failure actions; any other type throws a
     * ClassCastException.
     */
    override fun run(baladAction: BaladAction<*>) {

        when (baladAction.type) {
            "ACTION_COMMUNE_GET_CONVERSATION_FAILED" -> {
                state = state.copy(
                        isDeepLinkLoading = false,
                        conversationError = baladAction.payload as BaladException
                )
                emitEvent(9)
            }
            "ACTION_COMMUNE_SEND_MESSAGE_CHIPS_FAILED" -> {
                state = state.copy(
                        loadingChips = null,
                        sendMessageError = baladAction.payload as BaladException,
                        isDeepLinkLoading = false
                )
                emitEvent(13)
            }
            "ACTION_COMMUNE_SEND_CHIPS_MESSAGE" -> {
                state = state.copy(
                        loadingChips = baladAction.payload as String
                )
                emitEvent(11)
            }
            "ACTION_COMMUNE_SEND_MESSAGE_CHIPS_SUCCEED" -> {
                state = state.copy(
                        allTextSuggestionEntity = listOf(),
                        isKeyboardDisable = false,
                        loadingChips = null
                )
                emitEvent(12)
            }
            "ACTION_COMMUNE_MESSAGES_DEPP_LINK_LOADING" -> {
                state = state.copy(
                        isDeepLinkLoading = true
                )
                emitEvent(8)
            }

            "ACTION_COMMUNE_UPDATE_ALL_MESSAGES" -> {
                val list = baladAction.payload as List<CommuneMessageEntity>
                val firstOrNull = list.firstOrNull()
                // Options are applied before the equality check, so an unchanged list can still
                // reset the suggestions and keyboard flag in state even when no event follows.
                applyOptions((firstOrNull?.options ?: listOf()))
                // The branch ends without an event only when the list equals the current one and
                // its first message has no options. For example, a repeat of the same list whose
                // first message carries suggestions is still stored and still emits event 3.
                if (state.allMessage == list)
                    if ((firstOrNull?.options ?: listOf()).isEmpty()) {
                        return
                    }

                state = state.copy(
                        allMessage = list
                )
                emitEvent(3)
            }
            "ACTION_COMMUNE_SEND_MESSAGE" -> {
                state = state.copy(
                        isSendingMessage = true
                )
                emitEvent(4)
            }
            "ACTION_COMMUNE_SEND_MESSAGE_FAILED" -> {
                state = state.copy(
                        isSendingMessage = false,
                        sendMessageError = baladAction.payload as BaladException,
                        isDeepLinkLoading = false
                )
                emitEvent(6)
            }
            "ACTION_COMMUNE_SEND_MESSAGE_SUCCEED" -> {
                state = state.copy(
                        isSendingMessage = false,
                        allTextSuggestionEntity = listOf(),
                        isKeyboardDisable = false
                )
                emitEvent(5)
            }
            "ACTION_COMMUNE_MESSAGES_SCROLL_SAVE_STATE" -> {
                state = state.copy(
                        latestMessagesPageScrollPosition = baladAction.payload as Int
                )
                emitEvent(7)
            }
            "ACTION_COMMUNE_MESSAGES_SCROLL_CONSUME" -> {
                // -1 marks that no saved scroll position is pending; the scroll save action stores
                // a real position, and this action clears it.
                state = state.copy(
                        latestMessagesPageScrollPosition = -1
                )
                emitEvent(10)
            }
            "ACTION_COMMUNE_CONNECTION_STATE_CHANGED" -> {
                val connectionStateEntity = baladAction.payload as CommuneConnectionStateEntity
                // Repeated connection states are dropped, judged by the entity's equality, so
                // observers see event 2 only on a real change.
                if (state.currentConnectionState == connectionStateEntity) {
                    return
                }
                state = state.copy(
                        currentConnectionState = connectionStateEntity
                )
                emitEvent(2)
            }
            "ACTION_COMMUNE_CONVERSATION_SELECTED" -> {
                // Choosing a conversation resets the per-conversation fields: the pending chip,
                // the saved scroll, deep link loading, suggestions and the keyboard lock.
                state = state.copy(
                        currentConversationEntity = baladAction.payload as CommuneConversationEntity,
                        loadingChips = null,
                        latestMessagesPageScrollPosition = -1,
                        isDeepLinkLoading = false,
                        allTextSuggestionEntity = listOf(),
                        isKeyboardDisable = false
                )
                emitEvent(1)
            }
        }
    }

    /**
     * An empty list clears the suggestions and enables the keyboard. Otherwise each option
     * overwrites only its own field, so a later option of the same kind wins and a kind absent
     * from the list keeps its previous value; a list holding only a Keyboard option leaves the old
     * suggestions in place.
     */
    private fun applyOptions(options: List<CommuneOptionEntity>) {
        if (options.isNullOrEmpty()){
            state = state.copy(
                    allTextSuggestionEntity = listOf()
            )
            state = state.copy(
                    isKeyboardDisable = false
            )
            return
        }
        for (option in options) {
            if (option is CommuneOptionEntity.TextSuggestions) {
                state = state.copy(
                        allTextSuggestionEntity = option.textSuggestionList.map { inputString -> TextSuggestionEntity(inputString) }
                )
            } else if (option is CommuneOptionEntity.Keyboard) {
                state = state.copy(
                        isKeyboardDisable = option.keyboardDisable
                )
            }
        }
    }
}
