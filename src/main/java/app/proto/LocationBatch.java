package app.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LocationBatch extends GeneratedMessageLite<LocationBatch, LocationBatch.LocationBatchBuilder>
        implements MessageLiteOrBuilder {
    public static final int APIVERSION_FIELD_NUMBER = 5;
    public static final int APPSESSION_FIELD_NUMBER = 2;
    public static final int DEVICEID_FIELD_NUMBER = 1;
    private static final LocationBatch DEFAULT_INSTANCE;
    public static final int LOGLOCATIONS_FIELD_NUMBER = 4;
    public static final int OPERATOR_FIELD_NUMBER = 3;
    private static volatile Parser<LocationBatch> PARSER = null;
    public static final int RECEIVETIMESTAMP_FIELD_NUMBER = 6;
    public static final int USERAGENT_FIELD_NUMBER = 7;
    private String apiVersion_ = "";
    private String appSession_ = "";
    private String deviceId_ = "";
    private Internal.ProtobufList<LogLocation> logLocations_ = emptyProtobufList();
    private String operator_ = "";
    private long receiveTimestamp_;
    private String userAgent_ = "";

    private LocationBatch() {
    }

    private void addAllLogLocations(Iterable<? extends LogLocation> values) {
        ensureLogLocationsIsMutable();
        AbstractMessageLite.addAll(values, this.logLocations_);
    }

    private void ensureLogLocationsIsMutable() {
        Internal.ProtobufList<LogLocation> tmp = this.logLocations_;
        if (!tmp.isModifiable()) {
            this.logLocations_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static LocationBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LocationBatchBuilder newBuilder() {
        return (LocationBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setAppSession(String value) {
        if (value != null) {
            this.appSession_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setDeviceId(String value) {
        if (value != null) {
            this.deviceId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setOperator(String value) {
        if (value != null) {
            this.operator_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setUserAgent(String value) {
        if (value != null) {
            this.userAgent_ = value;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LocationBatch();
            case NEW_BUILDER:
                return new LocationBatchBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u001b\u0005Ȉ\u0006\u0002\u0007Ȉ", new Object[]{"deviceId_", "appSession_", "operator_", "logLocations_", LogLocation.class, "apiVersion_", "receiveTimestamp_", "userAgent_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LocationBatch> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationBatch.class) {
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
        LocationBatch defaultInstance = new LocationBatch();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LocationBatch.class, defaultInstance);
    }

    public static final class LocationBatchBuilder extends GeneratedMessageLite.Builder<LocationBatch, LocationBatchBuilder> implements MessageLiteOrBuilder {
        private LocationBatchBuilder() {
            super(LocationBatch.DEFAULT_INSTANCE);
        }

        public LocationBatchBuilder addAllLogLocations(Iterable<? extends LogLocation> values) {
            copyOnWrite();
            this.instance.addAllLogLocations(values);
            return this;
        }

        public LocationBatchBuilder setAppSession(String value) {
            copyOnWrite();
            this.instance.setAppSession(value);
            return this;
        }

        public LocationBatchBuilder setDeviceId(String value) {
            copyOnWrite();
            this.instance.setDeviceId(value);
            return this;
        }

        public LocationBatchBuilder setOperator(String value) {
            copyOnWrite();
            this.instance.setOperator(value);
            return this;
        }

        public LocationBatchBuilder setUserAgent(String value) {
            copyOnWrite();
            this.instance.setUserAgent(value);
            return this;
        }
    }
}
