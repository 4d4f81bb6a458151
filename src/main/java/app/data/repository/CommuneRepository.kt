/*
 * Contract for location-scoped conversations: list them around a center with optional bounds,
 * fetch one, stream its messages, join, send, watch the connection state and disconnect.
 * getMessages and getConnectionState first suspend and then hand back a Flow, so the stream exists
 * only once the call returns. clearConversations is the only member that does not suspend.
 */
package app.data.repository

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import kotlinx.coroutines.flow.Flow

interface CommuneRepository {

  suspend fun getConversations(
    center: LatLngEntity,
    bounds: LatLngBounds?
  ): Result<CommuneConversationEntity>

  /**
   * The Result may carry null in place of a conversation.
   */
  suspend fun getConversation(conversationId: String): Result<CommuneConversationEntity?>

  suspend fun getMessages(conversationId: String): Flow<List<CommuneMessageEntity>>

  suspend fun joinConversation(conversationId: String)

  suspend fun sendMessage(
    conversationId: String,
    body: String
  ): Result<CommuneMessageEntity>

  suspend fun getConnectionState(): Flow<CommuneConnectionStateEntity>

  suspend fun disconnect()

    fun clearConversations()
}
