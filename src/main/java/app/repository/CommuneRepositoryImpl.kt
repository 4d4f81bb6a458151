/*
 * Connects the app to a remote chat API, keeps a per-conversation message cache in a page cache
 * loader, and exposes connection state and live events as shared flows. Calling disconnect() emits
 * Connecting and then collects the API's update stream. Each update emits Connected, is mapped to
 * an event entity, is re-emitted on eventFlow, and if it is a new message it is written to the
 * cache. Sent messages and pages fetched by joinConversation also go into that cache, which
 * getMessages exposes as a Flow. Every remote call is wrapped in safeCall, which returns
 * Result.Success or Result.Failed.
 */
package app.repository

import app.api.BaladCoroutineApi
import app.commune.mapper.toMessageModel
import app.commune.mapper.toMessageModelList
import app.commune.model.CommuneMessageDto
import app.data.mapper.DataErrorMapper
import app.data.repository.CommuneRepository
import app.dispatch.DispatcherProvider
import app.mapper.toConversationEntity
import app.mapper.toEventEntity
import app.mapper.toMessageEntity
import app.mapper.toProtoLatLng
import app.mapper.toProtoPolygon
import app.pagecache.PageCacheLoader
import app.proto.ChatMessage
import app.proto.ConversationRef
import app.proto.EmptyMessage
import app.proto.EventMessage
import app.proto.LocationCapture
import app.proto.MessagePageRequest
import app.proto.SendMessageRequest
import app.reports.AppLogger
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity.Connected
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity.Connecting
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity.Disconnected
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneDisconnectReason
import ir.obredex.domain.entity.commune.CommuneEventEntity
import ir.obredex.domain.entity.commune.CommuneEventEntity.NewMessage
import ir.obredex.domain.entity.commune.CommuneEventEntity.NotSupported
import ir.obredex.domain.entity.commune.CommuneEventEntity.Ping
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

internal class CommuneRepositoryImpl(
    private val communeDataSource: BaladCoroutineApi,
    private val communeMessageDao: PageCacheLoader,
    private val baladLogger: AppLogger,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper,
) : BaseRepository(dataErrorMapper, dispatcherProvider), CommuneRepository {

    /**
     * A replay of 1 means a new collector of getConnectionState immediately gets the latest state,
     * for example Connecting while the stream is opening.
     */
    private val connectionStateFlow: MutableSharedFlow<CommuneConnectionStateEntity> =
        MutableSharedFlow(1)

    /**
     * With no replay and no buffer, an event emitted while nobody is collecting is lost, and emit
     * suspends until every current subscriber has received it.
     */
    private val eventFlow: MutableSharedFlow<CommuneEventEntity> = MutableSharedFlow()

    /**
     * Lazy, so one collector instance is built once and reused by every disconnect() call.
     */
    private val eventFlowCollector by lazy {
        FlowCollector<EventMessage> {
            // Connected is emitted again for every incoming event, pings included, not only for
            // the first one.
            emitConnectionState(Connected)
            val entity = it.event.toEventEntity()
            eventFlow.emit(entity)
            // The cache write runs only after eventFlow.emit returns, so subscribers get the event
            // before the message is stored.
            handleNewEvent(entity)
        }
    }

    private suspend fun handleNewEvent(entity: CommuneEventEntity) {
        when (entity) {
            is NewMessage -> entity.message.toMessageModel()
                .let { communeMessageDao.loadPageAndTrim(listOf(it), it.conversationId) }

            is Ping -> Unit
            is NotSupported -> Unit
        }
    }

    override suspend fun sendMessage(
        text: String,
        conversationId: String
    ): Result<CommuneMessageEntity> = safeCall {
        // Each call gets a fresh random client token, so sending the same text twice produces two
        // distinct requests.
        communeDataSource.fetchHistory(
            SendMessageRequest.newBuilder()
                .setText(text).setConversationId(conversationId)
                .setClientToken(UUID.randomUUID().toString()).build()
        ).message.toMessageEntity().also {
            // The returned message is converted back to a model and cached under the caller's
            // conversationId, not under an id read from the response.
            communeMessageDao.loadPageAndTrim(listOf(it.toMessageModel()), conversationId)
        }
    }

    /**
     * Maps protobuf messages to entities first and then to cache models, reusing the same mappers
     * as the single-message paths.
     */
    private fun List<ChatMessage>.toMessageEntities(): List<CommuneMessageDto> {
        return map { chatMessage -> chatMessage.toMessageEntity() }.map {
            it.toMessageModel()
        }
    }

    override suspend fun getConnectionState(): SharedFlow<CommuneConnectionStateEntity> {
        return connectionStateFlow.asSharedFlow()
    }

    private suspend fun emitConnectionState(entity: CommuneConnectionStateEntity) {
        connectionStateFlow.emit(entity)
    }

    /**
     * Suspends for as long as the update stream is being collected and returns only when that
     * stream ends or fails.
     */
    override suspend fun disconnect() {
        emitConnectionState(Connecting)
        val result = safeCall {
            communeDataSource.observeUpdates(EmptyMessage.newBuilder().build())
                .collect(eventFlowCollector)
        }
        // Only a failure emits Disconnected. If the stream ends normally, the state stays at its
        // last value, Connected or Connecting.
        if (result is Result.Failed) {
            emitConnectionState(Disconnected(CommuneDisconnectReason.Exception(result.exception)))
        }
    }

    override suspend fun joinConversation(conversationId: String) {
        val result = safeCall {
            communeDataSource.fetchSuggestions(
                MessagePageRequest.newBuilder().setConversationId(conversationId).build()
            )
        }
        // The fetched page is written into the cache for this conversation. Observers of
        // getMessages see it through the cache flow, not through a return value.
        if (result is Result.Success) {
            communeMessageDao.loadPageAndTrim(
                result.data.messagesList.toMessageEntities(),
                conversationId,
            )
        }
        if (result is Result.Failed) {
            // Failures are ignored here.
            result.exception
        }
    }

    override suspend fun getConversations(
        entity: LatLngEntity,
        bounds: LatLngBounds?
    ): Result<CommuneConversationEntity> = safeCall {
        communeDataSource.fetchRoutes(
            LocationCapture.newBuilder().setLocation(entity.toProtoLatLng()).run {
                // Camera is optional; when bounds is null the builder is returned unchanged and only
                // the location is sent.
                bounds?.let {
                    setCamera(bounds.toProtoPolygon())
                } ?: this
            }.build()
        ).conversation.toConversationEntity()
    }

    override fun clearConversations() {
        communeMessageDao.clear()
    }

    override suspend fun getConversation(conversationId: String): Result<CommuneConversationEntity?> =
        safeCall {
            communeDataSource.fetchStops(
                ConversationRef.newBuilder()
                    .setConversationId(conversationId).build()
            ).conversation.toConversationEntity()
        }

    override suspend fun getMessages(conversationId: String): Flow<List<CommuneMessageEntity>> {
        val result = safeCall {
            // safeCall only guards building the flow. A null page emitted later throws at the `!!`
            // while it is being collected, outside safeCall.
            communeMessageDao.pagesFlow(conversationId).map {
                it!!.toMessageModelList()
            }
        }
        if (result is Result.Success) {
            return result.data
        }
        // Logs the underlying cause when there is one, otherwise the wrapped exception itself. The
        // caller then gets a flow that completes with no items.
        baladLogger.logError((result as Result.Failed).exception.cause ?: result.exception)
        return emptyFlow()
    }
}
