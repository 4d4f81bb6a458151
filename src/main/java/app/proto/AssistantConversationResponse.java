package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AssistantConversationResponse extends GeneratedMessageLite<AssistantConversationResponse, AssistantConversationResponse.Builder> implements MessageLiteOrBuilder {
    public static final int CONVERSATION_FIELD_NUMBER = 1;
    private static final AssistantConversationResponse DEFAULT_INSTANCE;
    private static volatile Parser<AssistantConversationResponse> PARSER;
    private NamedMessage conversation_;

    private AssistantConversationResponse() {
    }

    public static AssistantConversationResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public NamedMessage getConversation() {
        NamedMessage conversation = this.conversation_;
        return conversation == null ? NamedMessage.getDefaultInstance() : conversation;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AssistantConversationResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(AssistantConversationResponse.DEFAULT_INSTANCE);
        }
    }

    static {
        AssistantConversationResponse assistantConversationResponse = new AssistantConversationResponse();
        DEFAULT_INSTANCE = assistantConversationResponse;
        GeneratedMessageLite.registerDefaultInstance(AssistantConversationResponse.class, assistantConversationResponse);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AssistantConversationResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", new Object[]{"conversation_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AssistantConversationResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (AssistantConversationResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
