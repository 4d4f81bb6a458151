package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Location2 extends GeneratedMessageLite<Location2, Location2.Builder> implements MessageLiteOrBuilder {
    public static final int ACCURACY_FIELD_NUMBER = 1;
    public static final int ALTITUDE_FIELD_NUMBER = 2;
    public static final int BEARING_FIELD_NUMBER = 3;
    private static final Location2 DEFAULT_INSTANCE;
    public static final int LATITUDE_FIELD_NUMBER = 4;
    public static final int LONGITUDE_FIELD_NUMBER = 5;
    private static volatile Parser<Location2> PARSER;
    public static final int SPEED_FIELD_NUMBER = 6;
    public static final int TIMESTAMP_FIELD_NUMBER = 7;
    private float accuracy_;
    private float altitude_;
    private float bearing_;
    private float latitude_;
    private float longitude_;
    private float speed_;
    private long timestamp_;

    private Location2() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Location2, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Location2.DEFAULT_INSTANCE);
        }

        public Builder setAccuracy(float value) {
            copyOnWrite();
            this.instance.setAccuracy(value);
            return this;
        }

        public Builder setAltitude(float value) {
            copyOnWrite();
            this.instance.setAltitude(value);
            return this;
        }

        public Builder setBearing(float value) {
            copyOnWrite();
            this.instance.setBearing(value);
            return this;
        }

        public Builder setLatitude(float value) {
            copyOnWrite();
            this.instance.setLatitude(value);
            return this;
        }

        public Builder setLongitude(float value) {
            copyOnWrite();
            this.instance.setLongitude(value);
            return this;
        }

        public Builder setSpeed(float value) {
            copyOnWrite();
            this.instance.setSpeed(value);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            this.instance.setTimestamp(value);
            return this;
        }
    }

    static {
        Location2 location2 = new Location2();
        DEFAULT_INSTANCE = location2;
        GeneratedMessageLite.registerDefaultInstance(Location2.class, location2);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setAccuracy(float value) {
        this.accuracy_ = value;
    }

    private void setAltitude(float value) {
        this.altitude_ = value;
    }

    private void setBearing(float value) {
        this.bearing_ = value;
    }

    private void setLatitude(float value) {
        this.latitude_ = value;
    }

    private void setLongitude(float value) {
        this.longitude_ = value;
    }

    private void setSpeed(float value) {
        this.speed_ = value;
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Location2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0002", new Object[]{"accuracy_", "altitude_", "bearing_", "latitude_", "longitude_", "speed_", "timestamp_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Location2> parser = PARSER;
                if (parser == null) {
                    synchronized (Location2.class) {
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
}
