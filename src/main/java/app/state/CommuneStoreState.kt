/*
 * Holds the state of one conversation: the loaded messages, the connection and conversation, send
 * progress, text suggestions and input flags.
 */
package app.state

import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * Sending a message and loading the conversation each have their own error field, so clearing one
 * leaves the other set.
 */
data class CommuneStoreState(
    val allMessage: List<CommuneMessageEntity> = emptyList(),
    val currentConnectionState: CommuneConnectionStateEntity? = null,
    val currentConversationEntity: CommuneConversationEntity? = null,
    val isSendingMessage: Boolean = false,
    val sendMessageError: BaladException? = null,
    val latestMessagesPageScrollPosition: Int = -1,
    val isDeepLinkLoading: Boolean = false,
    val getConversationError: BaladException? = null,
    val allTextSuggestionEntity: List<TextSuggestionEntity> = emptyList(),
    val isKeyboardDisable: Boolean = false,
    val loadingChips: String? = null,
)
