package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EmptyResponse extends
        GeneratedMessageLite<
                EmptyResponse, EmptyResponse.EmptyResponseBuilder> implements
        MessageLiteOrBuilder {
    private EmptyResponse() {
    }

    public static EmptyResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EmptyResponseBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EmptyResponse();
            }
            case NEW_BUILDER: {
                return new EmptyResponseBuilder();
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
                Parser<EmptyResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (EmptyResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<EmptyResponse>(DEFAULT_INSTANCE);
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

    public static final class EmptyResponseBuilder extends
            GeneratedMessageLite.Builder<
                    EmptyResponse, EmptyResponseBuilder> implements
            MessageLiteOrBuilder {
        private EmptyResponseBuilder() {
            super(DEFAULT_INSTANCE);
        }

    }

    private static final EmptyResponse DEFAULT_INSTANCE;
    static {
        EmptyResponse defaultInstance = new EmptyResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                EmptyResponse.class, defaultInstance);
    }

    private static volatile Parser<EmptyResponse> PARSER;

}
