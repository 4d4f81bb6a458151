package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class OpeningHours extends GeneratedMessageLite<OpeningHours, OpeningHours.OpeningHoursBuilder> implements MessageLiteOrBuilder {
    public static final int ALERT_FIELD_NUMBER = 3;
    private static final OpeningHours DEFAULT_INSTANCE;
    private static volatile Parser<OpeningHours> PARSER = null;
    public static final int STATUSDESCRIPTION_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 1;
    private String alert_ = "";
    private String status_ = "";
    private String statusDescription_ = "";

    public String getAlert() {
        return this.alert_;
    }

    public String getStatus() {
        return this.status_;
    }

    public String getStatusDescription() {
        return this.statusDescription_;
    }

    static {
        OpeningHours openingHours = new OpeningHours();
        DEFAULT_INSTANCE = openingHours;
        GeneratedMessageLite.registerDefaultInstance(OpeningHours.class, openingHours);
    }

    private OpeningHours() {
    }

    public static final class OpeningHoursBuilder extends GeneratedMessageLite.Builder<OpeningHours, OpeningHoursBuilder> implements MessageLiteOrBuilder {
        private OpeningHoursBuilder() {
            super(OpeningHours.DEFAULT_INSTANCE);
        }
    }

    public static OpeningHours defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new OpeningHours();
            case NEW_BUILDER:
                return new OpeningHoursBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"status_", "statusDescription_", "alert_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<OpeningHours> parser = PARSER;
                if (parser == null) {
                    synchronized (OpeningHours.class) {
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
