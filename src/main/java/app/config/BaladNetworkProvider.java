package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * RemoteConfig field 31. No caller reads a member of it, so it declares no fields; what the server
 * sends in it is kept as unknown fields.
 */
public final class BaladNetworkProvider extends GeneratedMessageLite<BaladNetworkProvider, BaladNetworkProvider.Builder> implements MessageLiteOrBuilder {
    private static final BaladNetworkProvider DEFAULT_INSTANCE;
    private static volatile Parser<BaladNetworkProvider> PARSER;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BaladNetworkProvider, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(BaladNetworkProvider.DEFAULT_INSTANCE);
        }
    }

    private BaladNetworkProvider() {
    }

    public static BaladNetworkProvider getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BaladNetworkProvider();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BaladNetworkProvider> parser = PARSER;
                if (parser == null) {
                    synchronized (BaladNetworkProvider.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        BaladNetworkProvider defaultInstance = new BaladNetworkProvider();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BaladNetworkProvider.class, defaultInstance);
    }
}
