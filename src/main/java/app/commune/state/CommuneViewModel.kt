/*
 * Reduces commune chat actions into an immutable CommuneStoreState and notifies listeners through
 * sendWithCode, using a separate code for each handled action. Each branch of run replaces state
 * with a modified copy, so readers see a whole snapshot. Unknown action types change nothing and
 * send nothing. Message updates also pass their first message's options through applyOptions,
 * which sets the text suggestions and whether the keyboard is disabled.
 */
package app.commune.state

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.CommuneStoreState
import app.state2.CommuneSuggestionItem
import app.store.BaseRequest
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.commune.CommuneOptionEntity
import ir.obredex.domain.entity.exception.BaladException

class CommuneViewModel(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 8200),
    CommuneStateHolder {
    /**
     * The setter is private, so state can only be written here; outside code reads it through
     * CommuneStateHolder.
     */
    override var state = CommuneStoreState()
        private set

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_COMMUNE_UPDATE_ALL_MESSAGES" -> {
                // Each branch casts its payload to the type its action carries; a payload of the
                // wrong type throws ClassCastException.
                val messageList = baladActions.payload as List<CommuneMessageEntity>
                // Options are applied before the duplicate check, so suggestion and keyboard state
                // change even when the branch then returns without notifying.
                applyOptions(messageList.firstOrNull()?.options ?: emptyList())
                // Notifying is skipped only when the list equals the stored one and its first
                // message has no options; an identical list whose first message has options still
                // sends code 3.
                if (state.allMessage == messageList && messageList.firstOrNull()?.options.isNullOrEmpty()) return
                state = state.copy(allMessage = messageList)
                sendWithCode(3)
            }
            "ACTION_COMMUNE_SEND_MESSAGE_SUCCEED" -> {
                // Clearing the suggestions and re-enabling the keyboard here matches what an empty
                // option list does in applyOptions.
                state = state.copy(
                    isSendingMessage = false,
                    allTextSuggestionEntity = emptyList(),
                    isKeyboardDisable = false
                )
                sendWithCode(5)
            }
            "ACTION_COMMUNE_MESSAGES_SCROLL_SAVE_STATE" -> {
                state = state.copy(latestMessagesPageScrollPosition = baladActions.payload as Int)
                sendWithCode(7)
            }
            "ACTION_COMMUNE_SEND_MESSAGE" -> {
                state = state.copy(isSendingMessage = true)
                sendWithCode(4)
            }
            "ACTION_COMMUNE_SEND_CHIPS_MESSAGE" -> {
                // Stores the chip text being sent; both the chip success and the chip failure
                // branches reset it to null.
                state = state.copy(loadingChips = baladActions.payload as String)
                sendWithCode(11)
            }
            "ACTION_COMMUNE_SEND_MESSAGE_CHIPS_SUCCEED" -> {
                state = state.copy(
                    allTextSuggestionEntity = emptyList(),
                    isKeyboardDisable = false,
                    loadingChips = null
                )
                sendWithCode(12)
            }
            "ACTION_COMMUNE_SEND_MESSAGE_FAILED" -> {
                state = state.copy(
                    isSendingMessage = false,
                    sendMessageError = baladActions.payload as BaladException,
                    isDeepLinkLoading = false
                )
                sendWithCode(6)
            }
            "ACTION_COMMUNE_SEND_MESSAGE_CHIPS_FAILED" -> {
                state = state.copy(
                    sendMessageError = baladActions.payload as BaladException,
                    isDeepLinkLoading = false,
                    loadingChips = null
                )
                sendWithCode(13)
            }
            "ACTION_COMMUNE_CONNECTION_STATE_CHANGED" -> {
                val connectionState = baladActions.payload as CommuneConnectionStateEntity
                // A repeated, identical connection state is dropped without notifying.
                if (state.currentConnectionState == connectionState) return
                state = state.copy(currentConnectionState = connectionState)
                sendWithCode(2)
            }
            "ACTION_COMMUNE_MESSAGES_DEPP_LINK_LOADING" -> {
                state = state.copy(isDeepLinkLoading = true)
                sendWithCode(8)
            }
            "ACTION_COMMUNE_GET_CONVERSATION_FAILED" -> {
                state = state.copy(
                    isDeepLinkLoading = false,
                    getConversationError = baladActions.payload as BaladException
                )
                sendWithCode(9)
            }
            "ACTION_COMMUNE_CONVERSATION_SELECTED" -> {
                // Selecting a conversation resets every per-conversation field. The scroll
                // position goes back to the same -1 that ACTION_COMMUNE_MESSAGES_SCROLL_CONSUME
                // writes.
                state = state.copy(
                    currentConversationEntity = baladActions.payload as CommuneConversationEntity,
                    latestMessagesPageScrollPosition = -1,
                    isDeepLinkLoading = false,
                    allTextSuggestionEntity = emptyList(),
                    isKeyboardDisable = false,
                    loadingChips = null
                )
                sendWithCode(1)
            }
            "ACTION_COMMUNE_MESSAGES_SCROLL_CONSUME" -> {
                state = state.copy(latestMessagesPageScrollPosition = -1)
                sendWithCode(10)
            }
        }
    }

    /**
     * Options are applied in list order, so a later option of the same kind overwrites an earlier
     * one. An empty list clears the suggestions and sets isKeyboardDisable to false. A list
     * holding only a Keyboard option leaves the earlier suggestions in place, and other option
     * kinds are ignored.
     */
    private fun applyOptions(options: List<CommuneOptionEntity>) {
        if (options.isNullOrEmpty()) {
            state = state.copy(allTextSuggestionEntity = emptyList(), isKeyboardDisable = false)
            return
        }
        options.forEach { option ->
            when (option) {
                is CommuneOptionEntity.TextSuggestions -> {
                    state = state.copy(allTextSuggestionEntity = option.textSuggestionList.map {
                        CommuneSuggestionItem(text = it)
                    })
                }

                is CommuneOptionEntity.Keyboard -> {
                    state = state.copy(isKeyboardDisable = option.keyboardDisable)
                }

                else -> Unit
            }
        }
    }

}
