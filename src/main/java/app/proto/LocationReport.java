package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LocationReport extends GeneratedMessageLite<LocationReport, LocationReport.LocationReportBuilder> implements MessageLiteOrBuilder {
    public static final int BEARING_FIELD_NUMBER = 6;
    public static final int CLUSTERID_FIELD_NUMBER = 9;
    public static final int DIRECTION_FIELD_NUMBER = 11;
    public static final int LATITUDE_FIELD_NUMBER = 3;
    public static final int LONGITUDE_FIELD_NUMBER = 4;
    private static volatile Parser<LocationReport> PARSER = null;
    public static final int SESSION_FIELD_NUMBER = 8;
    public static final int SOURCE_FIELD_NUMBER = 1;
    public static final int SPEED_FIELD_NUMBER = 7;
    public static final int SURROUNDINGS_FIELD_NUMBER = 10;
    public static final int TYPE_FIELD_NUMBER = 2;
    public static final int WAYID_FIELD_NUMBER = 5;
    private static final LocationReport DEFAULT_INSTANCE = new LocationReport();
    private float bearing_;
    private double latitude_;
    private double longitude_;
    private int source_;
    private float speed_;
    private int type_;
    private String wayId_ = "";
    private String session_ = "";
    private String clusterID_ = "";
    private Internal.ProtobufList<SurroundingPoint> surroundings_ = GeneratedMessageLite.emptyProtobufList();
    private String direction_ = "";

    public static final class SurroundingPoint extends GeneratedMessageLite<SurroundingPoint, SurroundingPoint.SurroundingPointBuilder> implements MessageLiteOrBuilder {
        public static final int BEARING_FIELD_NUMBER = 4;
        public static final int LATITUDE_FIELD_NUMBER = 2;
        public static final int LONGITUDE_FIELD_NUMBER = 3;
        public static final int ORDER_FIELD_NUMBER = 1;
        private static volatile Parser<SurroundingPoint> PARSER = null;
        public static final int SPEED_FIELD_NUMBER = 5;
        private static final SurroundingPoint DEFAULT_INSTANCE = new SurroundingPoint();
        private float bearing_;
        private double latitude_;
        private double longitude_;
        private int order_;
        private float speed_;

        public static final class SurroundingPointBuilder extends GeneratedMessageLite.Builder<SurroundingPoint, SurroundingPointBuilder> implements MessageLiteOrBuilder {
            private SurroundingPointBuilder() {
                super(SurroundingPoint.DEFAULT_INSTANCE);
            }
        }

        private SurroundingPoint() {
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SurroundingPoint();
                case NEW_BUILDER:
                    return new SurroundingPointBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0004\u0002\u0000\u0003\u0000\u0004\u0001\u0005\u0001", new Object[]{"order_", "latitude_", "longitude_", "bearing_", "speed_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SurroundingPoint> parser = PARSER;
                    if (parser == null) {
                        synchronized (SurroundingPoint.class) {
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
            GeneratedMessageLite.registerDefaultInstance(SurroundingPoint.class, DEFAULT_INSTANCE);
        }
    }

    public static final class LocationReportBuilder extends GeneratedMessageLite.Builder<LocationReport, LocationReportBuilder> implements MessageLiteOrBuilder {
        private LocationReportBuilder() {
            super(LocationReport.DEFAULT_INSTANCE);
        }

        public LocationReportBuilder setBearing(float value) {
            copyOnWrite();
            this.instance.setBearing(value);
            return this;
        }

        public LocationReportBuilder setClusterId(String value) {
            copyOnWrite();
            this.instance.setClusterId(value);
            return this;
        }

        public LocationReportBuilder setDirection(String value) {
            copyOnWrite();
            this.instance.setDirection(value);
            return this;
        }

        public LocationReportBuilder setLatitude(double value) {
            copyOnWrite();
            this.instance.setLatitude(value);
            return this;
        }

        public LocationReportBuilder setLongitude(double value) {
            copyOnWrite();
            this.instance.setLongitude(value);
            return this;
        }

        public LocationReportBuilder setSession(String value) {
            copyOnWrite();
            this.instance.setSession(value);
            return this;
        }

        public LocationReportBuilder setSource(ReportSource2 value) {
            copyOnWrite();
            this.instance.setSource(value);
            return this;
        }

        public LocationReportBuilder setSpeed(float value) {
            copyOnWrite();
            this.instance.setSpeed(value);
            return this;
        }

        public LocationReportBuilder setType(int value) {
            copyOnWrite();
            this.instance.setType(value);
            return this;
        }

        public LocationReportBuilder setWayId(String value) {
            copyOnWrite();
            this.instance.setWayId(value);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(LocationReport.class, DEFAULT_INSTANCE);
    }

    private LocationReport() {
    }

    public static LocationReport defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LocationReportBuilder newBuilder() {
        return (LocationReportBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setBearing(float value) {
        this.bearing_ = value;
    }

    private void setClusterId(String value) {
        value.getClass();
        this.clusterID_ = value;
    }

    private void setDirection(String value) {
        value.getClass();
        this.direction_ = value;
    }

    private void setLatitude(double value) {
        this.latitude_ = value;
    }

    private void setLongitude(double value) {
        this.longitude_ = value;
    }

    private void setSession(String value) {
        value.getClass();
        this.session_ = value;
    }

    private void setSource(ReportSource2 value) {
        this.source_ = value.getNumber();
    }

    private void setSpeed(float value) {
        this.speed_ = value;
    }

    private void setType(int value) {
        this.type_ = value;
    }

    private void setWayId(String value) {
        value.getClass();
        this.wayId_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LocationReport();
            case NEW_BUILDER:
                return new LocationReportBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0001\u0000\u0001\f\u0002\u0004\u0003\u0000\u0004\u0000\u0005Ȉ\u0006\u0001\u0007\u0001\bȈ\tȈ\n\u001b\u000bȈ", new Object[]{"source_", "type_", "latitude_", "longitude_", "wayId_", "bearing_", "speed_", "session_", "clusterID_", "surroundings_", SurroundingPoint.class, "direction_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LocationReport> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationReport.class) {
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

    public enum ReportSource2 implements Internal.EnumLite {
        USER(0),
        UPVOTE(1),
        DOWNVOTE(2),
        IMPLICIT(3),
        KHENG(4),
        EDITOR(5),
        EDITOR_DELETE(6),
        UNRECOGNIZED(-1);

        public static final int DOWNVOTE_VALUE = 2;
        public static final int EDITOR_DELETE_VALUE = 6;
        public static final int EDITOR_VALUE = 5;
        public static final int IMPLICIT_VALUE = 3;
        public static final int KHENG_VALUE = 4;
        public static final int UPVOTE_VALUE = 1;
        public static final int USER_VALUE = 0;
        private static final Internal.EnumLiteMap<ReportSource2> internalValueMap = new Internal.EnumLiteMap<ReportSource2>() {
            @Override
            public ReportSource2 findValueByNumber(int number) {
                return ReportSource2.forNumber(number);
            }
        };
        private final int value;

        ReportSource2(int value2) {
            this.value = value2;
        }

        public static Internal.EnumLiteMap<ReportSource2> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return ReportSourceVerifier.VERIFIER;
        }

        public static ReportSource2 forNumber(int value2) {
            switch (value2) {
                case 0:
                    return USER;
                case 1:
                    return UPVOTE;
                case 2:
                    return DOWNVOTE;
                case 3:
                    return IMPLICIT;
                case 4:
                    return KHENG;
                case 5:
                    return EDITOR;
                case 6:
                    return EDITOR_DELETE;
                default:
                    return null;
            }
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Deprecated
        public static ReportSource2 valueOf(int value2) {
            return forNumber(value2);
        }

        private static final class ReportSourceVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier VERIFIER = new ReportSourceVerifier();

            @Override
            public boolean isInRange(int number) {
                return ReportSource2.forNumber(number) != null;
            }
        }
    }
}
