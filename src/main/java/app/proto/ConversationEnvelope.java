package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ConversationEnvelope extends GeneratedMessageLite<ConversationEnvelope, ConversationEnvelope.ConversationEnvelopeBuilder> implements MessageLiteOrBuilder {
    private ConversationEnvelope() {
    }

    /**
     * <code>NamedMessage conversation = 1;</code>
     */
    public static final int CONVERSATION_FIELD_NUMBER = 1;
    private NamedMessage conversation_;
    /**
     * <code>NamedMessage conversation = 1;</code>
     * @return The conversation.
     */
    public NamedMessage getConversation() {
        return conversation_ == null ? NamedMessage.getDefaultInstance() : conversation_;
    }

    public static ConversationEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class ConversationEnvelopeBuilder extends
            GeneratedMessageLite.Builder<ConversationEnvelope, ConversationEnvelopeBuilder> implements
            // @@protoc_insertion_point(builder_implements:app.proto.ConversationEnvelope)
                MessageLiteOrBuilder {
        private ConversationEnvelopeBuilder() {
            super(DEFAULT_INSTANCE);
        }


        // @@protoc_insertion_point(builder_scope:app.proto.ConversationEnvelope)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ConversationEnvelope();
            }
            case NEW_BUILDER: {
                return new ConversationEnvelopeBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "conversation_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ConversationEnvelope> parser = PARSER;
                if (parser == null) {
                    synchronized (ConversationEnvelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ConversationEnvelope>(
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


    // @@protoc_insertion_point(class_scope:app.proto.ConversationEnvelope)
    private static final ConversationEnvelope DEFAULT_INSTANCE;
    static {
        ConversationEnvelope defaultInstance = new ConversationEnvelope();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ConversationEnvelope.class, defaultInstance);
    }

    private static volatile Parser<ConversationEnvelope> PARSER;


    // @@protoc_insertion_point(class_scope:app.proto.ConversationEnvelope)
}
