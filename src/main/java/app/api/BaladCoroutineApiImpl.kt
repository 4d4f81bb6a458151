/*
 * Implements BaladCoroutineApi by forwarding each call to the injected AppServiceCoroutineStub and
 * returning the stub's result unchanged. It adds no mapping, retry or error handling, so any
 * exception the stub throws reaches the caller as it is.
 */
package app.api

import app.proto.AssistantConversationResponse
import app.proto.AppServiceCoroutineStub
import app.proto.ConversationEnvelope
import app.proto.ConversationRef
import app.proto.EmptyMessage
import app.proto.EventMessage
import app.proto.LocationCapture
import app.proto.MessagePage
import app.proto.MessagePageRequest
import app.proto.ProtoMessage
import app.proto.SendMessageRequest
import kotlinx.coroutines.flow.Flow

/**
 * Method names differ from the stub calls they use: fetchRoutes calls getAssistantConversation,
 * fetchSuggestions calls communeHistory, fetchStops calls communeGetConversationById and
 * fetchHistory calls communeSendMessage.
 */
class BaladCoroutineApiImpl(
    private val baladServiceCoroutineStub: AppServiceCoroutineStub
) : BaladCoroutineApi {

    override suspend fun fetchRoutes(request: LocationCapture): AssistantConversationResponse {
        return baladServiceCoroutineStub.getAssistantConversation(request)
    }

    override suspend fun fetchSuggestions(request: MessagePageRequest): MessagePage {
        return baladServiceCoroutineStub.communeHistory(request)
    }

    override suspend fun fetchStops(request: ConversationRef): ConversationEnvelope {
        return baladServiceCoroutineStub.communeGetConversationById(request)
    }

    override suspend fun fetchHistory(request: SendMessageRequest): ProtoMessage {
        return baladServiceCoroutineStub.communeSendMessage(request)
    }

    /**
     * The Flow from communeSubscribe is handed back without being collected here, so collecting it
     * is left to the caller.
     */
    override fun observeUpdates(request: EmptyMessage): Flow<EventMessage> {
        return baladServiceCoroutineStub.communeSubscribe(request)
    }
}
