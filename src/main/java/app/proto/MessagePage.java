package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class MessagePage extends GeneratedMessageLite<MessagePage, MessagePage.MessagePageBuilder> implements MessageLiteOrBuilder {
    private MessagePage() {
        messages_ = emptyProtobufList();
    }
    /**
     * <code>repeated ChatMessage messages = 1;</code>
     */
    public static final int MESSAGES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<ChatMessage> messages_;
    /**
     * <code>repeated ChatMessage messages = 1;</code>
     */
    public List<ChatMessage> getMessagesList() {
        return messages_;
    }

    /**
     * <code>bool has_more = 2;</code>
     */
    public static final int HAS_MORE_FIELD_NUMBER = 2;
    private boolean hasMore_;

    public static MessagePage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class MessagePageBuilder extends
            GeneratedMessageLite.Builder<MessagePage, MessagePageBuilder> implements
            // @@protoc_insertion_point(builder_implements:app.proto.MessagePage)
                MessageLiteOrBuilder {
        private MessagePageBuilder() {
            super(DEFAULT_INSTANCE);
        }


        // @@protoc_insertion_point(builder_scope:app.proto.MessagePage)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MessagePage();
            }
            case NEW_BUILDER: {
                return new MessagePageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "messages_",
                        ChatMessage.class,
                        "hasMore_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002"
                        + "\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<MessagePage> parser = PARSER;
                if (parser == null) {
                    synchronized (MessagePage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<MessagePage>(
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


    // @@protoc_insertion_point(class_scope:app.proto.MessagePage)
    private static final MessagePage DEFAULT_INSTANCE;
    static {
        MessagePage defaultInstance = new MessagePage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                MessagePage.class, defaultInstance);
    }

    private static volatile Parser<MessagePage> PARSER;


    // @@protoc_insertion_point(class_scope:app.proto.MessagePage)
}
