// Stand-in for the app's servers (local replacement server): the chat conversations of app/proto/ApiServiceGrpc
// (CommuneGetConversationById, CommuneHistory, CommuneSendMessage and the streaming CommuneSubscribe), with the app's
// own protobuf-lite messages. Conversations and their first messages come from chat.json, authors from users.json;
// a sent message is stored in its conversation and pushed to every open subscription, "from me" for its author.
// GetAssistantConversation answers the conversation of the region nearest the user (or the camera).
package localserver;

import app.proto.ApiServiceGrpc;
import app.proto.AssistantConversationResponse;
import app.proto.ChatMessage;
import app.proto.ConversationEnvelope;
import app.proto.ConversationRef;
import app.proto.EmptyMessage;
import app.proto.Event;
import app.proto.EventMessage;
import app.proto.LatLng2;
import app.proto.LocationCapture;
import app.proto.MessagePage;
import app.proto.MessagePageRequest;
import app.proto.NamedMessage;
import app.proto.Polygon2;
import app.proto.ProtoMessage;
import app.proto.SendMessageRequest;
import app.proto.UserProfile;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

final class ChatApi {

    private static final Metadata.Key<String> AUTHORIZATION = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
    private static final Context.Key<String> TOKEN = Context.key("chat-token");
    private static final int DEFAULT_PAGE_SIZE = 20;

    private final ServerData data;
    private final Map<String, JsonObject> conversations = new LinkedHashMap<>();
    /** Each conversation's messages, oldest first. */
    private final Map<String, List<JsonObject>> messages = new LinkedHashMap<>();
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    private static final class Subscriber {
        final String user;
        final StreamObserver<EventMessage> stream;

        Subscriber(String user, StreamObserver<EventMessage> stream) {
            this.user = user;
            this.stream = stream;
        }
    }

    ChatApi(JsonObject chat, ServerData data) {
        this.data = data;
        for (JsonElement element : chat.getAsJsonArray("conversations")) {
            JsonObject conversation = element.getAsJsonObject();
            String id = conversation.get("id").getAsString();
            conversations.put(id, conversation);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement message : conversation.getAsJsonArray("messages")) {
                JsonObject stored = message.getAsJsonObject().deepCopy();
                stored.addProperty("time", Instant.parse(stored.get("time").getAsString()).toEpochMilli());
                stored.addProperty("conversation", id);
                list.add(stored);
            }
            messages.put(id, list);
        }
    }

    /** Adds the chat calls to the API service; the interceptor hands each call its AUTHORIZATION token. */
    void addTo(ServerServiceDefinition.Builder service) {
        service.addMethod(ApiServiceGrpc.getCommuneGetConversationByIdMethod(), ServerCalls.asyncUnaryCall(
                        (ConversationRef request, StreamObserver<ConversationEnvelope> response) -> conversation(request, response)))
                .addMethod(ApiServiceGrpc.getCommuneHistoryMethod(), ServerCalls.asyncUnaryCall(
                        (MessagePageRequest request, StreamObserver<MessagePage> response) -> history(request, response)))
                .addMethod(ApiServiceGrpc.getCommuneSendMessageMethod(), ServerCalls.asyncUnaryCall(
                        (SendMessageRequest request, StreamObserver<ProtoMessage> response) -> send(request, response)))
                .addMethod(ApiServiceGrpc.getCommuneSubscribeMethod(), ServerCalls.asyncServerStreamingCall(
                        (EmptyMessage request, StreamObserver<EventMessage> response) -> subscribe(response)))
                .addMethod(ApiServiceGrpc.getGetAssistantConversationMethod(), ServerCalls.asyncUnaryCall(
                        (LocationCapture request, StreamObserver<AssistantConversationResponse> response) -> assistant(request, response)));
    }

    /**
     * GetAssistantConversation: the conversation of the region (chat.json "region") of the place of places.json nearest
     * the user's location, or with none the camera's centre; NOT_FOUND with neither or no conversation there.
     */
    private void assistant(LocationCapture request, StreamObserver<AssistantConversationResponse> response) {
        ProtoWire.Fields fields = ProtoWire.Fields.of(request);
        double lat = Double.NaN, lng = Double.NaN;
        try {
            if (fields.count(LocationCapture.LOCATION_FIELD_NUMBER) > 0) {
                LatLng2 location = LatLng2.getDefaultInstance().getParserForType()
                        .parseFrom((com.google.protobuf.ByteString) fields.all(LocationCapture.LOCATION_FIELD_NUMBER).get(0));
                lat = location.getLatitude();
                lng = location.getLongitude();
            } else if (fields.count(LocationCapture.CAMERA_FIELD_NUMBER) > 0) {
                List<LatLng2> ring = Polygon2.getDefaultInstance().getParserForType()
                        .parseFrom((com.google.protobuf.ByteString) fields.all(LocationCapture.CAMERA_FIELD_NUMBER).get(0)).getExterior().getLineStringList();
                lat = ring.stream().mapToDouble(LatLng2::getLatitude).average().orElse(Double.NaN);
                lng = ring.stream().mapToDouble(LatLng2::getLongitude).average().orElse(Double.NaN);
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            lat = Double.NaN;
        }
        String region = null;
        double nearest = Double.MAX_VALUE;
        for (JsonElement element : Double.isNaN(lat) || Double.isNaN(lng) ? new com.google.gson.JsonArray() : data.places.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double metres = RouteApi.metres(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (metres < nearest) {
                nearest = metres;
                region = place.get("region").getAsString();
            }
        }
        for (JsonObject conversation : conversations.values()) {
            if (conversation.get("region").getAsString().equals(region)) {
                response.onNext(new ProtoWire.Writer().message(AssistantConversationResponse.CONVERSATION_FIELD_NUMBER, named(conversation))
                        .build(AssistantConversationResponse.getDefaultInstance()));
                response.onCompleted();
                return;
            }
        }
        response.onError(Status.NOT_FOUND.withDescription("no conversation here").asRuntimeException());
    }

    static ServerInterceptor tokenInterceptor() {
        return new ServerInterceptor() {
            @Override
            public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                String header = headers.get(AUTHORIZATION);
                String[] parts = header == null ? new String[0] : header.trim().split("\\s+");
                String token = parts.length == 0 ? "" : parts[parts.length - 1];
                return Contexts.interceptCall(Context.current().withValue(TOKEN, token), call, headers, next);
            }
        };
    }

    /** The caller's author id: its users.json id by phone, else its session's user, "guest" when not signed in. */
    private String caller() {
        String token = TOKEN.get();
        ServerData.Session session = token == null || token.isEmpty() ? null : data.byAccess(token, System.currentTimeMillis());
        if (session == null) return "guest";
        for (JsonElement user : data.users.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.get("phone").getAsString().equals(session.phone)) return u.get("id").getAsString();
        }
        return session.user;
    }

    private void conversation(ConversationRef request, StreamObserver<ConversationEnvelope> response) {
        JsonObject conversation = conversations.get(ProtoWire.Fields.of(request).string(ConversationRef.CONVERSATION_ID_FIELD_NUMBER));
        if (conversation == null) {
            response.onError(Status.NOT_FOUND.withDescription("conversation not found").asRuntimeException());
            return;
        }
        response.onNext(new ProtoWire.Writer().message(ConversationEnvelope.CONVERSATION_FIELD_NUMBER, named(conversation))
                .build(ConversationEnvelope.getDefaultInstance()));
        response.onCompleted();
    }

    private static ProtoWire.Writer named(JsonObject conversation) {
        return new ProtoWire.Writer().string(NamedMessage.ID_FIELD_NUMBER, conversation.get("id").getAsString())
                .string(NamedMessage.NAME_FIELD_NUMBER, conversation.get("name").getAsString());
    }

    /** A page of the newest messages before last_message_id (or the newest), newest first. */
    private void history(MessagePageRequest request, StreamObserver<MessagePage> response) {
        ProtoWire.Fields fields = ProtoWire.Fields.of(request);
        List<JsonObject> list = messages.get(fields.string(MessagePageRequest.CONVERSATION_ID_FIELD_NUMBER));
        if (list == null) {
            response.onError(Status.NOT_FOUND.withDescription("conversation not found").asRuntimeException());
            return;
        }
        String user = caller();
        int pageSize = fields.varint(MessagePageRequest.PAGE_SIZE_FIELD_NUMBER) > 0
                ? (int) fields.varint(MessagePageRequest.PAGE_SIZE_FIELD_NUMBER) : DEFAULT_PAGE_SIZE;
        ProtoWire.Writer page = new ProtoWire.Writer();
        synchronized (this) {
            int end = list.size();
            String last = fields.string(MessagePageRequest.LAST_MESSAGE_ID_FIELD_NUMBER);
            for (int i = 0; i < list.size(); i++) if (list.get(i).get("id").getAsString().equals(last)) end = i;
            int start = Math.max(0, end - pageSize);
            for (int i = end - 1; i >= start; i--) page.message(MessagePage.MESSAGES_FIELD_NUMBER, message(list.get(i), user));
            page.bool(MessagePage.HAS_MORE_FIELD_NUMBER, start > 0);
        }
        response.onNext(page.build(MessagePage.getDefaultInstance()));
        response.onCompleted();
    }

    private void send(SendMessageRequest request, StreamObserver<ProtoMessage> response) {
        ProtoWire.Fields fields = ProtoWire.Fields.of(request);
        String conversation = fields.string(SendMessageRequest.CONVERSATION_ID_FIELD_NUMBER);
        String text = fields.string(SendMessageRequest.TEXT_FIELD_NUMBER).trim();
        if (!messages.containsKey(conversation)) {
            response.onError(Status.NOT_FOUND.withDescription("conversation not found").asRuntimeException());
            return;
        }
        if (text.isEmpty()) {
            response.onError(Status.INVALID_ARGUMENT.withDescription("empty message").asRuntimeException());
            return;
        }
        String user = caller();
        JsonObject stored = post(conversation, user, text);
        response.onNext(new ProtoWire.Writer().message(ProtoMessage.MESSAGE_FIELD_NUMBER, message(stored, user))
                .build(ProtoMessage.getDefaultInstance()));
        response.onCompleted();
    }

    /** Stores a message from a user and pushes it to every open subscription. */
    synchronized JsonObject post(String conversation, String user, String text) {
        JsonObject stored = new JsonObject();
        stored.addProperty("id", UUID.randomUUID().toString());
        stored.addProperty("user", user);
        stored.addProperty("text", text);
        stored.addProperty("time", System.currentTimeMillis());
        stored.addProperty("conversation", conversation);
        messages.get(conversation).add(stored);
        for (Subscriber subscriber : subscribers) {
            ProtoWire.Writer event = new ProtoWire.Writer().message(Event.NEW_MESSAGE_FIELD_NUMBER,
                    new ProtoWire.Writer().message(ProtoMessage.MESSAGE_FIELD_NUMBER, message(stored, subscriber.user)));
            subscriber.stream.onNext(new ProtoWire.Writer().message(EventMessage.EVENT_FIELD_NUMBER, event)
                    .build(EventMessage.getDefaultInstance()));
        }
        return stored;
    }

    /** Opens the caller's subscription with a ping; it lasts until the client cancels it. */
    private void subscribe(StreamObserver<EventMessage> response) {
        Subscriber subscriber = new Subscriber(caller(), response);
        ((ServerCallStreamObserver<EventMessage>) response).setOnCancelHandler(() -> subscribers.remove(subscriber));
        synchronized (this) {
            response.onNext(new ProtoWire.Writer().message(EventMessage.EVENT_FIELD_NUMBER,
                    new ProtoWire.Writer().message(Event.PING_FIELD_NUMBER, new ProtoWire.Writer())).build(EventMessage.getDefaultInstance()));
            subscribers.add(subscriber);
        }
    }

    synchronized int subscriptions() {
        return subscribers.size();
    }

    private ProtoWire.Writer message(JsonObject stored, String user) {
        String author = stored.get("user").getAsString();
        long time = stored.get("time").getAsLong();
        return new ProtoWire.Writer()
                .string(ChatMessage.ID_FIELD_NUMBER, stored.get("id").getAsString())
                .message(ChatMessage.AUTHOR_FIELD_NUMBER, profile(author))
                .string(ChatMessage.CONVERSATION_ID_FIELD_NUMBER, stored.get("conversation").getAsString())
                .message(ChatMessage.CREATED_TIME_FIELD_NUMBER, new ProtoWire.Writer().int64(1, time / 1000).int32(2, (int) (time % 1000) * 1_000_000))
                .bool(ChatMessage.IS_FROM_ME_FIELD_NUMBER, author.equals(user))
                .string(ChatMessage.TEXT_FIELD_NUMBER, stored.get("text").getAsString());
    }

    /** A users.json user by id; anyone else by the id alone ("guest" as Guest). */
    private ProtoWire.Writer profile(String id) {
        String name = "guest".equals(id) ? "Guest" : id;
        String image = null;
        for (JsonElement user : data.users.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.get("id").getAsString().equals(id)) {
                name = u.get("full_name").getAsString();
                image = u.get("image_url").isJsonNull() ? null : u.get("image_url").getAsString();
            }
        }
        return new ProtoWire.Writer().string(UserProfile.ID_FIELD_NUMBER, id).string(UserProfile.FULL_NAME_FIELD_NUMBER, name)
                .string(UserProfile.IMAGE_URL_FIELD_NUMBER, image);
    }
}
