package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class BottomNavConfig extends GeneratedMessageLite<BottomNavConfig, BottomNavConfig.ExploreTabSettingsBuilder> implements MessageLiteOrBuilder {
    public static final int EXPLORETABENABLED_FIELD_NUMBER = 1;
    private static final BottomNavConfig DEFAULT_INSTANCE = new BottomNavConfig();
    private static volatile Parser<BottomNavConfig> PARSER;
    private boolean exploreTabEnabled_;

    private BottomNavConfig() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object result;
        BottomNavConfig message;
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
            message = new BottomNavConfig();
            return message;
        case NEW_BUILDER:
            result = new BottomNavConfig.ExploreTabSettingsBuilder();
            return result;
        case BUILD_MESSAGE_INFO:
            message = DEFAULT_INSTANCE;
            Object[] objects = new Object[]{"exploreTabEnabled_"};
            return GeneratedMessageLite.newMessageInfo(message, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0007", objects);
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
                synchronized(BottomNavConfig.class) {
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
        GeneratedMessageLite.registerDefaultInstance(BottomNavConfig.class, DEFAULT_INSTANCE);
    }

    public static final class ExploreTabSettingsBuilder extends Builder<BottomNavConfig, BottomNavConfig.ExploreTabSettingsBuilder> implements MessageLiteOrBuilder {
        private ExploreTabSettingsBuilder() {
            super(BottomNavConfig.DEFAULT_INSTANCE);
        }
    }
}
