package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SubmitResult extends GeneratedMessageLite<SubmitResult, SubmitResult.SubmitResultBuilder> implements MessageLiteOrBuilder {
    public static final int ISSUCCEED_FIELD_NUMBER = 1;
    private static volatile Parser<SubmitResult> PARSER;
    private static final SubmitResult DEFAULT_INSTANCE = new SubmitResult();
    private boolean isSucceed_;

    public static final class SubmitResultBuilder extends GeneratedMessageLite.Builder<SubmitResult, SubmitResultBuilder> implements MessageLiteOrBuilder {
        private SubmitResultBuilder() {
            super(SubmitResult.DEFAULT_INSTANCE);
        }
    }

    private SubmitResult() {
    }

    public static SubmitResult defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean isSucceed() {
        return this.isSucceed_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubmitResult();
            case NEW_BUILDER:
                return new SubmitResultBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[]{"isSucceed_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubmitResult> parser = PARSER;
                if (parser == null) {
                    synchronized (SubmitResult.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(SubmitResult.class, DEFAULT_INSTANCE);
    }
}
