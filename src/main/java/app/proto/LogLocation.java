package app.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LogLocation extends GeneratedMessageLite<LogLocation, LogLocation.LogLocationBuilder>
        implements MessageLiteOrBuilder {
    public static final int CID_FIELD_NUMBER = 1;
    public static final int DESTINATIONSESSIONID_FIELD_NUMBER = 6;
    public static final int DIRECTION_FIELD_NUMBER = 16;
    public static final int GNSS_FIELD_NUMBER = 14;
    public static final int LAC_FIELD_NUMBER = 2;
    public static final int LEGDISTANCETRAVELED_FIELD_NUMBER = 7;
    public static final int LEGINDEX_FIELD_NUMBER = 8;
    public static final int NAVIGATIONSESSIONID_FIELD_NUMBER = 9;
    private static final LogLocation DEFAULT_INSTANCE;
    public static final int PROCESSEDTIMESTAMP_FIELD_NUMBER = 3;
    private static volatile Parser<LogLocation> PARSER = null;
    public static final int PROVIDER_FIELD_NUMBER = 4;
    public static final int RAWLOCATION_FIELD_NUMBER = 10;
    public static final int ROUTEID_FIELD_NUMBER = 5;
    public static final int SIGNALSTRENGTH_FIELD_NUMBER = 15;
    public static final int SNAPPEDLOCATION_FIELD_NUMBER = 11;
    public static final int WAYID_FIELD_NUMBER = 12;
    public static final int WAYTAG_FIELD_NUMBER = 13;
    private int direction_;
    private float legDistanceTraveled_;
    private long legIndex_;
    private long processedTimestamp_;
    private Location2 rawLocation_;
    private long signalStrength_;
    private Location2 snappedLocation_;
    private long wayId_;
    private int wayTag_;
    private String cid_ = "";
    private String lac_ = "";
    private String provider_ = "";
    private String routeId_ = "";
    private String destinationSessionId_ = "";
    private String navigationSessionId_ = "";
    private Internal.ProtobufList<Satellite> gnss_ = emptyProtobufList();

    private LogLocation() {
    }

    private void setNavigationSessionId(String value) {
        if (value != null) {
            this.navigationSessionId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setProcessedTimestamp(long value) {
        this.processedTimestamp_ = value;
    }

    private void setProvider(String value) {
        if (value != null) {
            this.provider_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setRawLocation(Location2 value) {
        if (value != null) {
            this.rawLocation_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setRouteId(String value) {
        if (value != null) {
            this.routeId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSignalStrength(long value) {
        this.signalStrength_ = value;
    }

    private void setSnappedLocation(Location2 value) {
        if (value != null) {
            this.snappedLocation_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setWayId(long value) {
        this.wayId_ = value;
    }

    private void setWayTag(WayTag2 value) {
        this.wayTag_ = value.getNumber();
    }

    private void addAllGnss(Iterable<? extends Satellite> values) {
        ensureGnssIsMutable();
        AbstractMessageLite.addAll(values, this.gnss_);
    }

    private void ensureGnssIsMutable() {
        Internal.ProtobufList<Satellite> tmp = this.gnss_;
        if (!tmp.isModifiable()) {
            this.gnss_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static LogLocationBuilder newBuilder() {
        return (LogLocationBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setCid(String value) {
        if (value != null) {
            this.cid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setDestinationSessionId(String value) {
        if (value != null) {
            this.destinationSessionId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setDirection(Direction value) {
        this.direction_ = value.getNumber();
    }

    private void setLac(String value) {
        if (value != null) {
            this.lac_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setLegDistanceTraveled(float value) {
        this.legDistanceTraveled_ = value;
    }

    private void setLegIndex(long value) {
        this.legIndex_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LogLocation();
            case NEW_BUILDER:
                return new LogLocationBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003\u0002\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007\u0001\b\u0002\tȈ\n\t\u000b\t\f\u0002\r\f\u000e\u001b\u000f\u0002\u0010\f", new Object[]{"cid_", "lac_", "processedTimestamp_", "provider_", "routeId_", "destinationSessionId_", "legDistanceTraveled_", "legIndex_", "navigationSessionId_", "rawLocation_", "snappedLocation_", "wayId_", "wayTag_", "gnss_", Satellite.class, "signalStrength_", "direction_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LogLocation> parser = PARSER;
                if (parser == null) {
                    synchronized (LogLocation.class) {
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
        LogLocation defaultInstance = new LogLocation();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LogLocation.class, defaultInstance);
    }

    public enum WayTag2 implements Internal.EnumLite {
        WAY_TAG_UNKNOWN(0),
        START(1),
        END(2),
        MIDDLE(3),
        START_END(4),
        UNRECOGNIZED(-1);
        
        public static final int END_VALUE = 2;
        public static final int MIDDLE_VALUE = 3;
        public static final int START_END_VALUE = 4;
        public static final int START_VALUE = 1;
        public static final int WAY_TAG_UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<WayTag2> internalValueMap = new Internal.EnumLiteMap<WayTag2>() {
            @Override
            public WayTag2 findValueByNumber(int number) {
                return WayTag2.forNumber(number);
            }
        };
        private final int value;

        private WayTag2(int value2) {
            this.value = value2;
        }

        @Deprecated
        public static WayTag2 valueOf(int value2) {
            return forNumber(value2);
        }

        public static WayTag2 forNumber(int value2) {
            if (value2 == 0) {
                return WAY_TAG_UNKNOWN;
            }
            if (value2 == 1) {
                return START;
            }
            if (value2 == 2) {
                return END;
            }
            if (value2 == 3) {
                return MIDDLE;
            }
            if (value2 != 4) {
                return null;
            }
            return START_END;
        }

        public static Internal.EnumLiteMap<WayTag2> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return WayTagVerifier.INSTANCE;
        }

        private static final class WayTagVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new WayTagVerifier();

            private WayTagVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return WayTag2.forNumber(number) != null;
            }
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    public enum Direction implements Internal.EnumLite {
        DIRECTION_UNKNOWN(0),
        FORWARD(1),
        REVERSE(2),
        UNRECOGNIZED(-1);
        
        public static final int DIRECTION_UNKNOWN_VALUE = 0;
        public static final int FORWARD_VALUE = 1;
        public static final int REVERSE_VALUE = 2;
        private static final Internal.EnumLiteMap<Direction> internalValueMap = new Internal.EnumLiteMap<Direction>() {
            @Override
            public Direction findValueByNumber(int number) {
                return Direction.forNumber(number);
            }
        };
        private final int value;

        private Direction(int value2) {
            this.value = value2;
        }

        @Deprecated
        public static Direction valueOf(int value2) {
            return forNumber(value2);
        }

        public static Direction forNumber(int value2) {
            if (value2 == 0) {
                return DIRECTION_UNKNOWN;
            }
            if (value2 == 1) {
                return FORWARD;
            }
            if (value2 != 2) {
                return null;
            }
            return REVERSE;
        }

        public static Internal.EnumLiteMap<Direction> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return DirectionVerifier.INSTANCE;
        }

        private static final class DirectionVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new DirectionVerifier();

            private DirectionVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return Direction.forNumber(number) != null;
            }
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    public static final class LogLocationBuilder extends GeneratedMessageLite.Builder<LogLocation, LogLocationBuilder> implements MessageLiteOrBuilder {
        private LogLocationBuilder() {
            super(LogLocation.DEFAULT_INSTANCE);
        }

        public LogLocationBuilder addAllGnss(Iterable<? extends Satellite> values) {
            copyOnWrite();
            this.instance.addAllGnss(values);
            return this;
        }

        public LogLocationBuilder setCid(String value) {
            copyOnWrite();
            this.instance.setCid(value);
            return this;
        }

        public LogLocationBuilder setDestinationSessionId(String value) {
            copyOnWrite();
            this.instance.setDestinationSessionId(value);
            return this;
        }

        public LogLocationBuilder setDirection(Direction value) {
            copyOnWrite();
            this.instance.setDirection(value);
            return this;
        }

        public LogLocationBuilder setLac(String value) {
            copyOnWrite();
            this.instance.setLac(value);
            return this;
        }

        public LogLocationBuilder setLegDistanceTraveled(float value) {
            copyOnWrite();
            this.instance.setLegDistanceTraveled(value);
            return this;
        }

        public LogLocationBuilder setLegIndex(long value) {
            copyOnWrite();
            this.instance.setLegIndex(value);
            return this;
        }

        public LogLocationBuilder setNavigationSessionId(String value) {
            copyOnWrite();
            this.instance.setNavigationSessionId(value);
            return this;
        }

        public LogLocationBuilder setProcessedTimestamp(long value) {
            copyOnWrite();
            this.instance.setProcessedTimestamp(value);
            return this;
        }

        public LogLocationBuilder setProvider(String value) {
            copyOnWrite();
            this.instance.setProvider(value);
            return this;
        }

        public LogLocationBuilder setRawLocation(Location2 value) {
            copyOnWrite();
            this.instance.setRawLocation(value);
            return this;
        }

        public LogLocationBuilder setRouteId(String value) {
            copyOnWrite();
            this.instance.setRouteId(value);
            return this;
        }

        public LogLocationBuilder setSignalStrength(long value) {
            copyOnWrite();
            this.instance.setSignalStrength(value);
            return this;
        }

        public LogLocationBuilder setSnappedLocation(Location2 value) {
            copyOnWrite();
            this.instance.setSnappedLocation(value);
            return this;
        }

        public LogLocationBuilder setWayId(long value) {
            copyOnWrite();
            this.instance.setWayId(value);
            return this;
        }

        public LogLocationBuilder setWayTag(WayTag2 value) {
            copyOnWrite();
            this.instance.setWayTag(value);
            return this;
        }
    }
}
