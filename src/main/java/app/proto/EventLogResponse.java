package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EventLogResponse extends
        GeneratedMessageLite<
                EventLogResponse, EventLogResponse.EventLogResponseBuilder> implements
        MessageLiteOrBuilder {
    private EventLogResponse() {
    }

    public static EventLogResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventLogResponseBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EventLogResponse();
            }
            case NEW_BUILDER: {
                return new EventLogResponseBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = null;
                String info =
                        "\u0000\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<EventLogResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (EventLogResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<EventLogResponse>(DEFAULT_INSTANCE);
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

    public static final class EventLogResponseBuilder extends
            GeneratedMessageLite.Builder<
                    EventLogResponse, EventLogResponseBuilder> implements
            MessageLiteOrBuilder {
        private EventLogResponseBuilder() {
            super(DEFAULT_INSTANCE);
        }

    }

    private static final EventLogResponse DEFAULT_INSTANCE;
    static {
        EventLogResponse defaultInstance = new EventLogResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                EventLogResponse.class, defaultInstance);
    }

    private static volatile Parser<EventLogResponse> PARSER;

}
