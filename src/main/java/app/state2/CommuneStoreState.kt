/*
 * Holds, as one immutable value, the messages, connection and conversation, sending and loading
 * flags with separate errors, text suggestions, and keyboard and chip flags.
 */
package app.state2

import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * Defaults give an empty start: no messages, conversation or errors, nothing in progress, and a
 * scroll position of -1 rather than index zero.
 */
data class CommuneStoreState(
    val allMessage: List<CommuneMessageEntity> = listOf(),
    val currentConnectionState: CommuneConnectionStateEntity? = null,
    val currentConversationEntity: CommuneConversationEntity? = null,
    val isSendingMessage: Boolean = false,
    val sendMessageError: BaladException? = null,
    val latestMessagesPageScrollPosition: Int = -1,
    val isDeepLinkLoading: Boolean = false,
    val getConversationError: BaladException? = null,
    val allTextSuggestionEntity: List<CommuneSuggestionItem> = listOf(),
    val isKeyboardDisable: Boolean = false,
    val loadingChips: String? = null
)
