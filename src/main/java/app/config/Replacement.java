package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Replacement extends GeneratedMessageLite<Replacement, Replacement.ReplacementBuilder> implements MessageLiteOrBuilder {
    public static final int FIND_FIELD_NUMBER = 1;
    public static final int REPLACE_FIELD_NUMBER = 2;
    private static final Replacement DEFAULT_INSTANCE = new Replacement();
    private static volatile Parser<Replacement> PARSER;
    private String find_ = "";
    private String replace_ = "";

    private Replacement() {
    }

    public String getFind() {
        return this.find_;
    }

    public String getReplace() {
        return this.replace_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object result;
        Replacement message;
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
            message = new Replacement();
            return message;
        case NEW_BUILDER:
            result = new Replacement.ReplacementBuilder();
            return result;
        case BUILD_MESSAGE_INFO:
            message = DEFAULT_INSTANCE;
            Object[] objects = new Object[]{"find_", "replace_"};
            return GeneratedMessageLite.newMessageInfo(message, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", objects);
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
                synchronized(Replacement.class) {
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
        GeneratedMessageLite.registerDefaultInstance(Replacement.class, DEFAULT_INSTANCE);
    }

    public static final class ReplacementBuilder extends Builder<Replacement, Replacement.ReplacementBuilder> implements MessageLiteOrBuilder {
        private ReplacementBuilder() {
            super(Replacement.DEFAULT_INSTANCE);
        }
    }
}
