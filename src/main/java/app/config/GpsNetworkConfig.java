package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class GpsNetworkConfig extends GeneratedMessageLite<GpsNetworkConfig, GpsNetworkConfig.Builder> implements MessageLiteOrBuilder {
    public static final int ACCURACYMAXIMUMMETERS_FIELD_NUMBER = 8;
    public static final int ACCURACYMULTIPLIER_FIELD_NUMBER = 7;
    public static final int BOUNDINGBOXCONFIGS_FIELD_NUMBER = 9;
    private static final GpsNetworkConfig DEFAULT_INSTANCE;
    public static final int GPSJUMPDISTANCEMETERS_FIELD_NUMBER = 2;
    public static final int GPSTONETWORKALERTMINDISTANCEMETERS_FIELD_NUMBER = 6;
    public static final int GPSTONETWORKDISTANCEMETERS_FIELD_NUMBER = 3;
    public static final int GPSTONETWORKMONITORMAXDISTANCEMETERS_FIELD_NUMBER = 5;
    public static final int ISGNSSJAMMINGDETECTIONENABLED_FIELD_NUMBER = 1;
    private static volatile Parser<GpsNetworkConfig> PARSER = null;
    public static final int VERBOSEEVENTLOG_FIELD_NUMBER = 4;
    private int accuracyMaximumMeters_;
    private float accuracyMultiplier_;
    private Internal.ProtobufList<BoundingBoxConfig> boundingBoxConfigs_ = emptyProtobufList();
    private int gpsJumpDistanceMeters_;
    private int gpsToNetworkAlertMinDistanceMeters_;
    private int gpsToNetworkDistanceMeters_;
    private int gpsToNetworkMonitorMaxDistanceMeters_;
    private boolean isGNSSJammingDetectionEnabled_;
    private boolean verboseEventLog_;

    public static final class BoundingBoxConfig extends GeneratedMessageLite<BoundingBoxConfig, BoundingBoxConfig.Builder> implements MessageLiteOrBuilder {
        public static final int ACCURACYMAXIMUMMETERS_FIELD_NUMBER = 8;
        public static final int ACCURACYMULTIPLIER_FIELD_NUMBER = 7;
        public static final int DESCRIPTION_FIELD_NUMBER = 9;
        private static final BoundingBoxConfig DEFAULT_INSTANCE;
        public static final int GPSTONETWORKALERTMINDISTANCEMETERS_FIELD_NUMBER = 6;
        public static final int GPSTONETWORKMONITORMAXDISTANCEMETERS_FIELD_NUMBER = 5;
        public static final int MAXLAT_FIELD_NUMBER = 2;
        public static final int MAXLON_FIELD_NUMBER = 4;
        public static final int MINLAT_FIELD_NUMBER = 1;
        public static final int MINLON_FIELD_NUMBER = 3;
        private static volatile Parser<BoundingBoxConfig> PARSER;
        private int accuracyMaximumMeters_;
        private float accuracyMultiplier_;
        private String description_ = "";
        private int gpsToNetworkAlertMinDistanceMeters_;
        private int gpsToNetworkMonitorMaxDistanceMeters_;
        private float maxLat_;
        private float maxLon_;
        private float minLat_;
        private float minLon_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BoundingBoxConfig, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(BoundingBoxConfig.DEFAULT_INSTANCE);
            }
        }

        private BoundingBoxConfig() {
        }

        public int getAccuracyMaximumMeters() {
            return this.accuracyMaximumMeters_;
        }

        public float getAccuracyMultiplier() {
            return this.accuracyMultiplier_;
        }

        public int getGpsToNetworkAlertMinDistanceMeters() {
            return this.gpsToNetworkAlertMinDistanceMeters_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BoundingBoxConfig();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001\u0005\u0004\u0006\u0004\u0007\u0001\b\u0004\t\u0208", new Object[]{"minLat_", "maxLat_", "minLon_", "maxLon_", "gpsToNetworkMonitorMaxDistanceMeters_", "gpsToNetworkAlertMinDistanceMeters_", "accuracyMultiplier_", "accuracyMaximumMeters_", "description_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<BoundingBoxConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (BoundingBoxConfig.class) {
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

        public int getGpsToNetworkMonitorMaxDistanceMeters() {
            return this.gpsToNetworkMonitorMaxDistanceMeters_;
        }

        public float getMaxLat() {
            return this.maxLat_;
        }

        public float getMaxLon() {
            return this.maxLon_;
        }

        public float getMinLat() {
            return this.minLat_;
        }

        public float getMinLon() {
            return this.minLon_;
        }

        static {
            BoundingBoxConfig defaultInstance = new BoundingBoxConfig();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(BoundingBoxConfig.class, defaultInstance);
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GpsNetworkConfig, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(GpsNetworkConfig.DEFAULT_INSTANCE);
        }
    }

    private GpsNetworkConfig() {
    }

    public static GpsNetworkConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getAccuracyMaximumMeters() {
        return this.accuracyMaximumMeters_;
    }

    public float getAccuracyMultiplier() {
        return this.accuracyMultiplier_;
    }

    public List<BoundingBoxConfig> getBoundingBoxConfigsList() {
        return this.boundingBoxConfigs_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GpsNetworkConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0001\u0000\u0001\u0007\u0002\u0004\u0003\u0004\u0004\u0007\u0005\u0004\u0006\u0004\u0007\u0001\b\u0004\t\u001b", new Object[]{"isGNSSJammingDetectionEnabled_", "gpsJumpDistanceMeters_", "gpsToNetworkDistanceMeters_", "verboseEventLog_", "gpsToNetworkMonitorMaxDistanceMeters_", "gpsToNetworkAlertMinDistanceMeters_", "accuracyMultiplier_", "accuracyMaximumMeters_", "boundingBoxConfigs_", BoundingBoxConfig.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GpsNetworkConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (GpsNetworkConfig.class) {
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

    public int getGpsJumpDistanceMeters() {
        return this.gpsJumpDistanceMeters_;
    }

    public int getGpsToNetworkAlertMinDistanceMeters() {
        return this.gpsToNetworkAlertMinDistanceMeters_;
    }

    public int getGpsToNetworkDistanceMeters() {
        return this.gpsToNetworkDistanceMeters_;
    }

    public int getGpsToNetworkMonitorMaxDistanceMeters() {
        return this.gpsToNetworkMonitorMaxDistanceMeters_;
    }

    public boolean isGnssJammingDetectionEnabled() {
        return this.isGNSSJammingDetectionEnabled_;
    }

    public boolean isVerboseEventLog() {
        return this.verboseEventLog_;
    }

    static {
        GpsNetworkConfig defaultInstance = new GpsNetworkConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GpsNetworkConfig.class, defaultInstance);
    }
}
