package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class DnsFallbackConfig extends GeneratedMessageLite<DnsFallbackConfig, DnsFallbackConfig.Builder> implements MessageLiteOrBuilder {
    public static final int DNSFALLBACKTTLSECONDS_FIELD_NUMBER = 2;
    public static final int DNSFALLBACK_FIELD_NUMBER = 1;
    private static final DnsFallbackConfig DEFAULT_INSTANCE;
    private static volatile Parser<DnsFallbackConfig> PARSER;
    private int dnsFallbackTtlSeconds_;
    private Internal.ProtobufList<DnsFallback> dnsFallback_ = emptyProtobufList();

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DnsFallbackConfig, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DnsFallbackConfig.DEFAULT_INSTANCE);
        }
    }

    private DnsFallbackConfig() {
    }

    public static DnsFallbackConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<DnsFallback> getDnsFallbackList() {
        return this.dnsFallback_;
    }

    public int getDnsFallbackTtlSeconds() {
        return this.dnsFallbackTtlSeconds_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DnsFallbackConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0004", new Object[]{"dnsFallback_", DnsFallback.class, "dnsFallbackTtlSeconds_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DnsFallbackConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DnsFallbackConfig.class) {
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
        DnsFallbackConfig defaultInstance = new DnsFallbackConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DnsFallbackConfig.class, defaultInstance);
    }
}
