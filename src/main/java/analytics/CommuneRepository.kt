/*
 * Declares a coroutine-based conversation API. Looking up conversations and sending a message
 * return Result, while messages and connection state arrive as Flow streams.
 */
package analytics

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import kotlinx.coroutines.flow.Flow

interface CommuneRepository {
    suspend fun getNearbyConversation(center: LatLngEntity, bounds: LatLngBounds): Result<CommuneConversationEntity>
    suspend fun getConversation(conversationId: String): Result<CommuneConversationEntity>
    /**
     * getMessages is itself suspending yet returns a Flow, so callers must already be in a
     * coroutine just to obtain the stream.
     */
    suspend fun getMessages(conversationId: String): Flow<List<CommuneMessageEntity>>
    suspend fun leaveConversation(conversationId: String)
    suspend fun getConnectionState(): Flow<CommuneConnectionStateEntity>
    suspend fun connect()
    /**
     * disconnect is a plain function, unlike the suspending connect, so it can be called outside a
     * coroutine.
     */
    fun disconnect()
    suspend fun sendMessage(conversationId: String,text:String): Result<CommuneMessageEntity>
}
