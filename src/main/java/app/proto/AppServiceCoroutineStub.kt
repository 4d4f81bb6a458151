package app.proto

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.serverStreamingRpc
import io.grpc.kotlin.ClientCalls.unaryRpc
import kotlinx.coroutines.flow.Flow

/**
 * A stub for issuing RPCs to the service as suspending coroutines.
 */
class AppServiceCoroutineStub(
  channel: Channel,
  callOptions: CallOptions
) : AbstractCoroutineStub<AppServiceCoroutineStub>(channel, callOptions) {
  /**
   * AbstractCoroutineStub calls this to derive a copy with changed call options, such as a
   * deadline or interceptors. Each RPC method below reads channel and callOptions from the stub it
   * is called on, so options set on a derived copy apply to its calls. Headers are not stored in
   * the stub: every call sends only the Metadata passed in, which defaults to an empty set.
   */
  override fun build(channel: Channel, callOptions: CallOptions): AppServiceCoroutineStub =
      AppServiceCoroutineStub(channel, callOptions)

  /**
   * Executes this RPC and returns a [Flow] of the response messages from the server.
   *
   * @param request The request message to send to the server.
   *
   * @param headers Metadata to attach to the request.
   *
   * @return A flow that emits the responses from the server.
   */
  fun communeSubscribe(request: EmptyMessage, headers: Metadata = Metadata()):
      Flow<EventMessage> = serverStreamingRpc(
    channel = channel,
    method = ApiServiceGrpc.getCommuneSubscribeMethod(),
    request = request,
    callOptions = callOptions,
    headers = headers
  )

  /**
   * Executes this RPC and returns the response message, suspending until the RPC completes.
   *
   * @param request The request message to send to the server.
   *
   * @param headers Metadata to attach to the request.
   *
   * @return The single response from the server.
   */
  suspend fun communeHistory(request: MessagePageRequest, headers: Metadata = Metadata()):
      MessagePage = unaryRpc(
    channel = channel,
    method = ApiServiceGrpc.getCommuneHistoryMethod(),
    request = request,
    callOptions = callOptions,
    headers = headers
  )

  /**
   * Executes this RPC and returns the response message, suspending until the RPC completes.
   *
   * @param request The request message to send to the server.
   *
   * @param headers Metadata to attach to the request.
   *
   * @return The single response from the server.
   */
  suspend fun communeSendMessage(request: SendMessageRequest, headers: Metadata = Metadata()):
      ProtoMessage = unaryRpc(
    channel = channel,
    method = ApiServiceGrpc.getCommuneSendMessageMethod(),
    request = request,
    callOptions = callOptions,
    headers = headers
  )

  /**
   * Executes this RPC and returns the response message, suspending until the RPC completes.
   *
   * @param request The request message to send to the server.
   *
   * @param headers Metadata to attach to the request.
   *
   * @return The single response from the server.
   */
  suspend fun communeGetConversationById(request: ConversationRef, headers: Metadata = Metadata()):
      ConversationEnvelope = unaryRpc(
    channel = channel,
    method = ApiServiceGrpc.getCommuneGetConversationByIdMethod(),
    request = request,
    callOptions = callOptions,
    headers = headers
  )

  /**
   * Executes this RPC and returns the response message, suspending until the RPC completes.
   *
   * @param request The request message to send to the server.
   *
   * @param headers Metadata to attach to the request.
   *
   * @return The single response from the server.
   */
  suspend fun getAssistantConversation(request: LocationCapture, headers: Metadata = Metadata()):
      AssistantConversationResponse = unaryRpc(
    channel = channel,
    method = ApiServiceGrpc.getGetAssistantConversationMethod(),
    request = request,
    callOptions = callOptions,
    headers = headers
  )
}
