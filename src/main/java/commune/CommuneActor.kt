/*
 * Turns chat operations into dispatched actions: each public method runs repository calls or emits
 * an action, and reports progress, results or failures as BaladAction events tagged by a string
 * type. Failures are passed through the exception mapper before they are dispatched.
 * listenToConversation is the long-lived path, running message, connection-state and join work
 * side by side until its job ends, while retrySubscribe reruns only the connection step. The send
 * and conversation-loading methods run on the injected ScopeProvider's scope, whereas the
 * listening and retry methods use the scope the caller passes in.
 */
package commune

import app.action.BaladAction
import app.action.BaseActionCreator
import app.dispatch.ScopeProvider
import app.data.repository.ActionDispatcher
import app.data.repository.CommuneRepository
import app.data.repository.ExceptionMapper
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneDisconnectReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.store.CameraState
import app.store.NavigationLocationSource

/**
 * Extends BaseActionCreator, whose dispatch is the only output channel here; the camera and
 * location stores are read only by startDefaultConversation.
 */
class CommuneActor(
    dispatcher: ActionDispatcher,
    private val communeRepository: CommuneRepository,
    private val domainErrorMapper: ExceptionMapper,
    private val scope: ScopeProvider,
    private val locationStore: NavigationLocationSource,
    private val cameraStore: CameraState
) : BaseActionCreator(dispatcher) {

    fun listenToConversation(
        conversationEntity: CommuneConversationEntity,
        scope: CoroutineScope,
        connectionState: CommuneConnectionStateEntity?
    ) {
        scope.launch {
            // The four async children run concurrently, and awaitAll returns only when every one
            // finishes, so while either collect keeps its flow open the job stays active. If one
            // child throws, such as the state check in subscribeIfDisconnected, its siblings are
            // cancelled with it and the completion handler below still runs.
            listOf(
                async {
                    communeRepository.getMessages(conversationEntity.id).collect {
                        dispatch(
                            BaladAction(
                                "ACTION_COMMUNE_UPDATE_ALL_MESSAGES",
                                it
                            )
                        )
                    }
                },
                async {
                    // A null connection state passes the check and goes straight to disconnect.
                    subscribeIfDisconnected(connectionState)
                },
                async {
                    communeRepository.joinConversation(conversationEntity.id)
                },
                async {
                    communeRepository.getConnectionState().collect {
                        dispatch(
                            BaladAction(
                                "ACTION_COMMUNE_CONNECTION_STATE_CHANGED",
                                it
                            )
                        )
                    }
                }
            ).awaitAll()
        }.invokeOnCompletion {
            // Once the listening job ends, the connection is reported as closed.
            dispatch(
                BaladAction(
                    "ACTION_COMMUNE_CONNECTION_STATE_CHANGED",
                    CommuneConnectionStateEntity.Disconnected(CommuneDisconnectReason.ScopeCleared)
                )
            )
        }
    }

    /**
     * Hands the index to reducers under the save-state action; consumeScroll sends the matching
     * consume action with no payload.
     */
    fun saveScrollState(index: Int) {
        dispatch(
            BaladAction(
                "ACTION_COMMUNE_MESSAGES_SCROLL_SAVE_STATE",
                index
            )
        )
    }

    fun consumeScroll() {
        dispatch(
            BaladAction(
                "ACTION_COMMUNE_MESSAGES_SCROLL_CONSUME",
                null
            )
        )

    }

    fun retrySubscribe(
        scope: CoroutineScope,
        connectionState: CommuneConnectionStateEntity?
    ) {
        // Only a Disconnected state goes further, so the Connected or Connecting check in
        // subscribeIfDisconnected cannot trip on this path; any other state, including null, does
        // nothing.
        if (connectionState is CommuneConnectionStateEntity.Disconnected) {
            scope.launch {
                subscribeIfDisconnected(connectionState)
            }
        }
    }

    fun sendChipsMessage(text: String, conversationId: String) {
        scope.scope.launch {
            // Dispatched before the network call so reducers see the text at once. The outcome
            // follows as a SUCCEED or FAILED action, and a result that is neither dispatches
            // nothing more.
            dispatch(
                BaladAction(
                    "ACTION_COMMUNE_SEND_CHIPS_MESSAGE",
                    text
                )
            )
            val response = communeRepository.sendMessage(text, conversationId)

            if (response is Result.Success)
                dispatch(
                    BaladAction(
                        "ACTION_COMMUNE_SEND_MESSAGE_CHIPS_SUCCEED",
                        response.data
                    )
                )
            if (response is Result.Failed)
                dispatch(
                    BaladAction(
                        "ACTION_COMMUNE_SEND_MESSAGE_CHIPS_FAILED",
                        domainErrorMapper.toBaladException(response.exception)
                    )
                )
        }
    }

    fun sendMessage(text: String, conversationId: String) {
        scope.scope.launch {
            // Same flow as sendChipsMessage but with its own action types, so reducers can tell
            // the two kinds of send apart.
            dispatch(
                BaladAction(
                    "ACTION_COMMUNE_SEND_MESSAGE",
                    text
                )
            )
            val response = communeRepository.sendMessage(text, conversationId)

            if (response is Result.Success)
                dispatch(
                    BaladAction(
                        "ACTION_COMMUNE_SEND_MESSAGE_SUCCEED",
                        response.data
                    )
                )
            if (response is Result.Failed)
                dispatch(
                    BaladAction(
                        "ACTION_COMMUNE_SEND_MESSAGE_FAILED",
                        domainErrorMapper.toBaladException(response.exception)
                    )
                )
        }
    }

    fun startConversationById(conversationId: String, showLoading: Boolean) {
        scope.scope.launch {
            // With showLoading false, the success or failure action is the first one dispatched.
            if (showLoading)
                dispatch(BaladAction("ACTION_COMMUNE_MESSAGES_DEPP_LINK_LOADING", null))
            val result = communeRepository.getConversation(conversationId)
            if (result is Result.Success)
                dispatch(
                    BaladAction(
                        "ACTION_COMMUNE_CONVERSATION_SELECTED",
                        result.data
                    )
                )
            if (result is Result.Failed)
                dispatch(
                    BaladAction(
                        "ACTION_COMMUNE_GET_CONVERSATION_FAILED",
                        domainErrorMapper.toBaladException(result.exception)
                    )
                )
        }
    }


    fun startDefaultConversation() {
        scope.scope.launch {
            dispatch(BaladAction("ACTION_COMMUNE_CONVERSATION_LOADING", null))
            // The loading action has already been dispatched before this check. If bounds are
            // null, the coroutine throws here and no result or failure action follows, so callers
            // must wait until the map has reported its bounds.
            checkNotNull(cameraStore.bounds) {
                "We need camera bounds here, you must wait until map loads and " +
                        "cameraStore updates, then you can call this function"
            }

            // The location must also be non-null, or the !! throws in the same way after loading
            // was dispatched.
            val result = communeRepository.getConversations(
                locationStore.location!!,
                cameraStore.bounds
            )

            if (result is Result.Success)
                dispatch(
                    BaladAction(
                        "ACTION_COMMUNE_CONVERSATION_SELECTED",
                        result.data
                    )
                )
            if (result is Result.Failed)
                dispatch(
                    BaladAction(
                        "ACTION_COMMUNE_GET_CONVERSATION_FAILED",
                        domainErrorMapper.toBaladException(result.exception)
                    )
                )
        }
    }

    /**
     * Throws IllegalStateException when the state is Connected or Connecting; for Disconnected or
     * null it calls the repository's disconnect.
     */
    private suspend fun subscribeIfDisconnected(
        connectionState: CommuneConnectionStateEntity?
    ) {
        if (connectionState is CommuneConnectionStateEntity.Connected ||
            connectionState is CommuneConnectionStateEntity.Connecting
        ) {
            error(
                "Connection is connected or " +
                        "connecting which is illegal here."
            )
        }
        communeRepository.disconnect()
    }
}
