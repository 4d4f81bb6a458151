package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnalyticsEvent extends GeneratedMessageLite<AnalyticsEvent, AnalyticsEvent.AnalyticsEventBuilder> implements MessageLiteOrBuilder {
    private static final AnalyticsEvent DEFAULT_INSTANCE;
    private static volatile Parser<AnalyticsEvent> PARSER = null;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int DEVICE_ID_FIELD_NUMBER = 3;
    public static final int APP_SESSION_FIELD_NUMBER = 4;
    public static final int APP_VERSION_FIELD_NUMBER = 5;
    public static final int TYPE_FIELD_NUMBER = 6;
    public static final int TIMESTAMP_FIELD_NUMBER = 7;
    public static final int BOOT_ELAPSED_FIELD_NUMBER = 8;
    public static final int ORIENTATION_FIELD_NUMBER = 9;
    public static final int IN_BACKGROUND_FIELD_NUMBER = 10;
    public static final int OPERATOR_FIELD_NUMBER = 11;
    public static final int PAYLOAD_FIELD_NUMBER = 12;
    private long id_;
    private String name_ = "";
    private String deviceId_ = "";
    private String appSession_ = "";
    private String appVersion_ = "";
    private String type_ = "";
    private long timestamp_;
    private long bootElapsed_;
    private String orientation_ = "";
    private boolean inBackground_;
    private String operator_ = "";
    private String payload_ = "";

    static {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        DEFAULT_INSTANCE = analyticsEvent;
        GeneratedMessageLite.registerDefaultInstance(AnalyticsEvent.class, analyticsEvent);
    }

    private AnalyticsEvent() {
    }

    /**
     * <code>int64 id = 1;</code>
     */
    public long getId() {
        return this.id_;
    }

    private void setId(long value) {
        this.id_ = value;
    }

    /**
     * <code>string name = 2;</code>
     */
    public String getName() {
        return this.name_;
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    /**
     * <code>string device_id = 3;</code>
     */
    public String getDeviceId() {
        return this.deviceId_;
    }

    private void setDeviceId(String value) {
        value.getClass();
        this.deviceId_ = value;
    }

    /**
     * <code>string app_session = 4;</code>
     */
    public String getAppSession() {
        return this.appSession_;
    }

    private void setAppSession(String value) {
        value.getClass();
        this.appSession_ = value;
    }

    /**
     * <code>string app_version = 5;</code>
     */
    public String getAppVersion() {
        return this.appVersion_;
    }

    private void setAppVersion(String value) {
        value.getClass();
        this.appVersion_ = value;
    }

    /**
     * <code>string type = 6;</code>
     */
    public String getType() {
        return this.type_;
    }

    private void setType(String value) {
        value.getClass();
        this.type_ = value;
    }

    /**
     * <code>int64 timestamp = 7;</code>
     */
    public long getTimestamp() {
        return this.timestamp_;
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    /**
     * <code>int64 boot_elapsed = 8;</code>
     */
    public long getBootElapsed() {
        return this.bootElapsed_;
    }

    private void setBootElapsed(long value) {
        this.bootElapsed_ = value;
    }

    /**
     * <code>string orientation = 9;</code>
     */
    public String getOrientation() {
        return this.orientation_;
    }

    private void setOrientation(String value) {
        value.getClass();
        this.orientation_ = value;
    }

    /**
     * <code>bool in_background = 10;</code>
     */
    public boolean getInBackground() {
        return this.inBackground_;
    }

    private void setInBackground(boolean value) {
        this.inBackground_ = value;
    }

    /**
     * <code>string operator = 11;</code>
     */
    public String getOperator() {
        return this.operator_;
    }

    private void setOperator(String value) {
        value.getClass();
        this.operator_ = value;
    }

    /**
     * <code>string payload = 12;</code>
     */
    public String getPayload() {
        return this.payload_;
    }

    private void setPayload(String value) {
        value.getClass();
        this.payload_ = value;
    }

    public static final class AnalyticsEventBuilder extends GeneratedMessageLite.Builder<AnalyticsEvent, AnalyticsEventBuilder> implements MessageLiteOrBuilder {
        private AnalyticsEventBuilder() {
            super(AnalyticsEvent.DEFAULT_INSTANCE);
        }

        public AnalyticsEventBuilder setId(long value) {
            copyOnWrite();
            this.instance.setId(value);
            return this;
        }

        public AnalyticsEventBuilder setName(String value) {
            copyOnWrite();
            this.instance.setName(value);
            return this;
        }

        public AnalyticsEventBuilder setDeviceId(String value) {
            copyOnWrite();
            this.instance.setDeviceId(value);
            return this;
        }

        public AnalyticsEventBuilder setAppSession(String value) {
            copyOnWrite();
            this.instance.setAppSession(value);
            return this;
        }

        public AnalyticsEventBuilder setAppVersion(String value) {
            copyOnWrite();
            this.instance.setAppVersion(value);
            return this;
        }

        public AnalyticsEventBuilder setType(String value) {
            copyOnWrite();
            this.instance.setType(value);
            return this;
        }

        public AnalyticsEventBuilder setTimestamp(long value) {
            copyOnWrite();
            this.instance.setTimestamp(value);
            return this;
        }

        public AnalyticsEventBuilder setBootElapsed(long value) {
            copyOnWrite();
            this.instance.setBootElapsed(value);
            return this;
        }

        public AnalyticsEventBuilder setOrientation(String value) {
            copyOnWrite();
            this.instance.setOrientation(value);
            return this;
        }

        public AnalyticsEventBuilder setInBackground(boolean value) {
            copyOnWrite();
            this.instance.setInBackground(value);
            return this;
        }

        public AnalyticsEventBuilder setOperator(String value) {
            copyOnWrite();
            this.instance.setOperator(value);
            return this;
        }

        public AnalyticsEventBuilder setPayload(String value) {
            copyOnWrite();
            this.instance.setPayload(value);
            return this;
        }
    }

    public static AnalyticsEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AnalyticsEventBuilder newBuilder() {
        return (AnalyticsEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AnalyticsEvent();
            case NEW_BUILDER:
                return new AnalyticsEventBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"id_", "name_", "deviceId_", "appSession_", "appVersion_", "type_", "timestamp_", "bootElapsed_", "orientation_", "inBackground_", "operator_", "payload_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\f\0\0\u0001\f\f\0\0\0\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0002\b\u0002\t\u0208\n\u0007\u000b\u0208\f\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AnalyticsEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (AnalyticsEvent.class) {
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
