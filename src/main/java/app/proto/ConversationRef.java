package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ConversationRef extends GeneratedMessageLite<ConversationRef, ConversationRef.ConversationRefBuilder> implements MessageLiteOrBuilder {
    private ConversationRef() {
        this.conversationId_ = "";
    }

    /**
     * <code>string conversation_id = 1;</code>
     */
    public static final int CONVERSATION_ID_FIELD_NUMBER = 1;
    private String conversationId_;

    public static ConversationRef getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConversationRefBuilder newBuilder() {
        return (ConversationRefBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static final class ConversationRefBuilder extends
            GeneratedMessageLite.Builder<ConversationRef, ConversationRefBuilder> implements
            // @@protoc_insertion_point(builder_implements:app.proto.ConversationRef)
                MessageLiteOrBuilder {
        private ConversationRefBuilder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * <code>string conversation_id = 1;</code>
         * @param value The conversationId to set.
         * @return This builder for chaining.
         */
        public ConversationRefBuilder setConversationId(
                String value) {
            copyOnWrite();
            instance.setConversationId(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:app.proto.ConversationRef)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ConversationRef();
            }
            case NEW_BUILDER: {
                return new ConversationRefBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "conversationId_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ConversationRef> parser = PARSER;
                if (parser == null) {
                    synchronized (ConversationRef.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ConversationRef>(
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


    // @@protoc_insertion_point(class_scope:app.proto.ConversationRef)
    private static final ConversationRef DEFAULT_INSTANCE;
    static {
        ConversationRef defaultInstance = new ConversationRef();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ConversationRef.class, defaultInstance);
    }

    private static volatile Parser<ConversationRef> PARSER;
    /**
     * <code>string conversation_id = 1;</code>
     * @param value The conversationId to set.
     */
    private void setConversationId(
            String value) {
        value.getClass();

        conversationId_ = value;
    }

    // @@protoc_insertion_point(class_scope:app.proto.ConversationRef)
}
