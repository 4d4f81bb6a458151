package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MessagePageRequest extends GeneratedMessageLite<MessagePageRequest, MessagePageRequest.MessagePageRequestBuilder> implements MessageLiteOrBuilder {
    private MessagePageRequest() {
        this.conversationId_ = "";
        this.lastMessageId_ = "";
    }
    /**
     * <code>string conversation_id = 1;</code>
     */
    public static final int CONVERSATION_ID_FIELD_NUMBER = 1;
    private String conversationId_;
    /**
     * <code>string conversation_id = 1;</code>
     * @param value The conversationId to set.
     */
    private void setConversationId(
            String value) {
        value.getClass();

        conversationId_ = value;
    }

    /**
     * <code>string last_message_id = 2;</code>
     */
    public static final int LAST_MESSAGE_ID_FIELD_NUMBER = 2;
    private String lastMessageId_;

    /**
     * <code>int32 page_size = 3;</code>
     */
    public static final int PAGE_SIZE_FIELD_NUMBER = 3;
    private int pageSize_;

    public static MessagePageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessagePageRequestBuilder newBuilder() {
        return (MessagePageRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static final class MessagePageRequestBuilder extends
            GeneratedMessageLite.Builder<MessagePageRequest, MessagePageRequestBuilder> implements
            // @@protoc_insertion_point(builder_implements:app.proto.MessagePageRequest)
                MessageLiteOrBuilder {
        private MessagePageRequestBuilder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * <code>string conversation_id = 1;</code>
         * @param value The conversationId to set.
         * @return This builder for chaining.
         */
        public MessagePageRequestBuilder setConversationId(
                String value) {
            copyOnWrite();
            instance.setConversationId(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:app.proto.MessagePageRequest)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MessagePageRequest();
            }
            case NEW_BUILDER: {
                return new MessagePageRequestBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "conversationId_",
                        "lastMessageId_",
                        "pageSize_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002"
                        + "\u0208\u0003\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<MessagePageRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (MessagePageRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<MessagePageRequest>(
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


    // @@protoc_insertion_point(class_scope:app.proto.MessagePageRequest)
    private static final MessagePageRequest DEFAULT_INSTANCE;
    static {
        MessagePageRequest defaultInstance = new MessagePageRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                MessagePageRequest.class, defaultInstance);
    }

    private static volatile Parser<MessagePageRequest> PARSER;


    // @@protoc_insertion_point(class_scope:app.proto.MessagePageRequest)
}
