package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class MonitorConfig extends GeneratedMessageLite<MonitorConfig, MonitorConfig.Builder> implements MessageLiteOrBuilder {
    public static final int ENABLED_FIELD_NUMBER = 1;
    public static final int EXCLUDEDCOMPONENTS_FIELD_NUMBER = 5;
    private static final MonitorConfig DEFAULT_INSTANCE;
    private static volatile Parser<MonitorConfig> PARSER = null;
    public static final int SAMPLINGINTERVALMS_FIELD_NUMBER = 3;
    public static final int SOURCENAME_FIELD_NUMBER = 2;
    public static final int THRESHOLD_FIELD_NUMBER = 4;
    private boolean enabled_;
    private Internal.ProtobufList<String> excludedComponents_ = GeneratedMessageLite.emptyProtobufList();
    private int samplingIntervalMs_;
    private String sourceName_ = "";
    private float threshold_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MonitorConfig, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(MonitorConfig.DEFAULT_INSTANCE);
        }
    }

    private MonitorConfig() {
    }

    public boolean isEnabled() {
        return this.enabled_;
    }

    public List<String> getExcludedComponentsList() {
        return this.excludedComponents_;
    }

    public int getSamplingIntervalMs() {
        return this.samplingIntervalMs_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MonitorConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0007\u0002\u0208\u0003\u0004\u0004\u0001\u0005\u021a", new Object[]{"enabled_", "sourceName_", "samplingIntervalMs_", "threshold_", "excludedComponents_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MonitorConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (MonitorConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public String getSourceName() {
        return this.sourceName_;
    }

    public float getThreshold() {
        return this.threshold_;
    }

    static {
        MonitorConfig defaultInstance = new MonitorConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MonitorConfig.class, defaultInstance);
    }
}
