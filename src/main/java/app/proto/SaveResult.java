package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SaveResult extends GeneratedMessageLite<SaveResult, SaveResult.SaveResultBuilder>
        implements MessageLiteOrBuilder {
    private static final SaveResult DEFAULT_INSTANCE;
    private static volatile Parser<SaveResult> PARSER = null;
    public static final int SAVEDCOUNT_FIELD_NUMBER = 1;
    private int savedCount_;

    private SaveResult() {
    }

    public static SaveResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getSavedCount() {
        return this.savedCount_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SaveResult();
            case NEW_BUILDER:
                return new SaveResultBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", new Object[]{"savedCount_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SaveResult> parser = PARSER;
                if (parser == null) {
                    synchronized (SaveResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        SaveResult defaultInstance = new SaveResult();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SaveResult.class, defaultInstance);
    }

    public static final class SaveResultBuilder extends GeneratedMessageLite.Builder<SaveResult, SaveResultBuilder> implements MessageLiteOrBuilder {
        private SaveResultBuilder() {
            super(SaveResult.DEFAULT_INSTANCE);
        }
    }
}
