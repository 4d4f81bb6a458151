package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SubmitResult2 extends GeneratedMessageLite<SubmitResult2, SubmitResult2.SubmitResultBuilder> implements MessageLiteOrBuilder {
    private static final SubmitResult2 DEFAULT_INSTANCE;
    private static volatile Parser<SubmitResult2> PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 1;
    private int result_;

    static {
        SubmitResult2 submitResult2 = new SubmitResult2();
        DEFAULT_INSTANCE = submitResult2;
        GeneratedMessageLite.registerDefaultInstance(SubmitResult2.class, submitResult2);
    }

    private SubmitResult2() {
    }

    public static final class SubmitResultBuilder extends GeneratedMessageLite.Builder<SubmitResult2, SubmitResultBuilder> implements MessageLiteOrBuilder {
        private SubmitResultBuilder() {
            super(SubmitResult2.DEFAULT_INSTANCE);
        }
    }

    public static SubmitResult2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SubmitResult2();
            case NEW_BUILDER:
                return new SubmitResultBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"result_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0004", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubmitResult2> parser = PARSER;
                if (parser == null) {
                    synchronized (SubmitResult2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
}
