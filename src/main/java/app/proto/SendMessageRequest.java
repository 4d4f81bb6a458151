package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SendMessageRequest extends GeneratedMessageLite<SendMessageRequest, SendMessageRequest.SendMessageRequestBuilder> implements MessageLiteOrBuilder {
    private SendMessageRequest() {
        this.text_ = "";
        this.conversationId_ = "";
        this.clientToken_ = "";
    }
    /**
     * <code>string text = 1;</code>
     */
    public static final int TEXT_FIELD_NUMBER = 1;
    private String text_;
    /**
     * <code>string text = 1;</code>
     * @param value The text to set.
     */
    private void setText(
            String value) {
        value.getClass();

        text_ = value;
    }

    /**
     * <code>string conversation_id = 2;</code>
     */
    public static final int CONVERSATION_ID_FIELD_NUMBER = 2;
    private String conversationId_;
    /**
     * <code>string conversation_id = 2;</code>
     * @param value The conversationId to set.
     */
    private void setConversationId(
            String value) {
        value.getClass();

        conversationId_ = value;
    }

    /**
     * <code>string client_token = 3;</code>
     */
    public static final int CLIENT_TOKEN_FIELD_NUMBER = 3;
    private String clientToken_;
    /**
     * <code>string client_token = 3;</code>
     * @param value The clientToken to set.
     */
    private void setClientToken(
            String value) {
        value.getClass();

        clientToken_ = value;
    }

    public static SendMessageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SendMessageRequestBuilder newBuilder() {
        return (SendMessageRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static final class SendMessageRequestBuilder extends
            GeneratedMessageLite.Builder<SendMessageRequest, SendMessageRequestBuilder> implements
            // @@protoc_insertion_point(builder_implements:app.proto.SendMessageRequest)
                MessageLiteOrBuilder {
        private SendMessageRequestBuilder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * <code>string text = 1;</code>
         * @param value The text to set.
         * @return This builder for chaining.
         */
        public SendMessageRequestBuilder setText(
                String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }

        /**
         * <code>string conversation_id = 2;</code>
         * @param value The conversationId to set.
         * @return This builder for chaining.
         */
        public SendMessageRequestBuilder setConversationId(
                String value) {
            copyOnWrite();
            instance.setConversationId(value);
            return this;
        }

        /**
         * <code>string client_token = 3;</code>
         * @param value The clientToken to set.
         * @return This builder for chaining.
         */
        public SendMessageRequestBuilder setClientToken(
                String value) {
            copyOnWrite();
            instance.setClientToken(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:app.proto.SendMessageRequest)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SendMessageRequest();
            }
            case NEW_BUILDER: {
                return new SendMessageRequestBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "text_",
                        "conversationId_",
                        "clientToken_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002"
                        + "\u0208\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<SendMessageRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (SendMessageRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SendMessageRequest>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.SendMessageRequest)
    private static final SendMessageRequest DEFAULT_INSTANCE;
    static {
        SendMessageRequest defaultInstance = new SendMessageRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SendMessageRequest.class, defaultInstance);
    }

    private static volatile Parser<SendMessageRequest> PARSER;


    // @@protoc_insertion_point(class_scope:app.proto.SendMessageRequest)
}
