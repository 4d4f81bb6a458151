package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class DeepLinkConfig extends GeneratedMessageLite<DeepLinkConfig, DeepLinkConfig.WhitelistReplacementsBuilder> implements MessageLiteOrBuilder {
    public static final int WHITELIST_FIELD_NUMBER = 1;
    public static final int REPLACEMENTS_FIELD_NUMBER = 2;
    private static final DeepLinkConfig DEFAULT_INSTANCE = new DeepLinkConfig();
    private static volatile Parser<DeepLinkConfig> PARSER;
    private String whitelist_ = "";
    private Internal.ProtobufList<Replacement> replacements_ = emptyProtobufList();

    private DeepLinkConfig() {
    }

    public static DeepLinkConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<Replacement> getReplacementsList() {
        return this.replacements_;
    }

    public String getWhitelist() {
        return this.whitelist_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object result;
        DeepLinkConfig message;
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
            message = new DeepLinkConfig();
            return message;
        case NEW_BUILDER:
            result = new DeepLinkConfig.WhitelistReplacementsBuilder();
            return result;
        case BUILD_MESSAGE_INFO:
            message = DEFAULT_INSTANCE;
            Object[] objects = new Object[]{"whitelist_", "replacements_", Replacement.class};
            return newMessageInfo(message, "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u0208\u0002\u001b", objects);
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
                synchronized(DeepLinkConfig.class) {
                    parser = PARSER;
                    if (parser == null) {
                        PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
            }

            return parser;
        case GET_MEMOIZED_IS_INITIALIZED:
            result = (byte)1;
            return result;
        case SET_MEMOIZED_IS_INITIALIZED:
            return null;
        default:
            throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(DeepLinkConfig.class, DEFAULT_INSTANCE);
    }

    public static final class WhitelistReplacementsBuilder extends Builder<DeepLinkConfig, DeepLinkConfig.WhitelistReplacementsBuilder> implements MessageLiteOrBuilder {
        private WhitelistReplacementsBuilder() {
            super(DeepLinkConfig.DEFAULT_INSTANCE);
        }
    }
}
