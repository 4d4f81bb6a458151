package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AlertType extends GeneratedMessageLite<AlertType, AlertType.VoiceInstructionBuilder> implements MessageLiteOrBuilder {
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int VOICEINSTRUCTIONTYPE_FIELD_NUMBER = 2;
    private static final AlertType DEFAULT_INSTANCE = new AlertType();
    private static volatile Parser<AlertType> PARSER;
    private String name_ = "";
    private String voiceInstructionType_ = "";

    private AlertType() {
    }

    public String getVoiceInstructionType() {
        return this.voiceInstructionType_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object result;
        AlertType message;
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
            message = new AlertType();
            return message;
        case NEW_BUILDER:
            result = new AlertType.VoiceInstructionBuilder();
            return result;
        case BUILD_MESSAGE_INFO:
            message = DEFAULT_INSTANCE;
            Object[] objects = new Object[]{"name_", "voiceInstructionType_"};
            return GeneratedMessageLite.newMessageInfo(message, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", objects);
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
                synchronized(AlertType.class) {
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

    public String getName() {
        return this.name_;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(AlertType.class, DEFAULT_INSTANCE);
    }

    public static final class VoiceInstructionBuilder extends Builder<AlertType, AlertType.VoiceInstructionBuilder> implements MessageLiteOrBuilder {
        private VoiceInstructionBuilder() {
            super(AlertType.DEFAULT_INSTANCE);
        }
    }
}
