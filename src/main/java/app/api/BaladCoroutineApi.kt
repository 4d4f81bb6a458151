/*
 * Declares a coroutine contract for five remote calls: four suspend functions that each take one
 * request message and return one response message, and observeUpdates, which returns a Flow of
 * EventMessage values instead of suspending.
 */
package app.api

import app.proto.AssistantConversationResponse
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

interface BaladCoroutineApi {
    suspend fun fetchRoutes(request: LocationCapture): AssistantConversationResponse
    suspend fun fetchSuggestions(request: MessagePageRequest): MessagePage
    suspend fun fetchStops(request: ConversationRef): ConversationEnvelope
    suspend fun fetchHistory(request: SendMessageRequest): ProtoMessage
    fun observeUpdates(request: EmptyMessage): Flow<EventMessage>
}
