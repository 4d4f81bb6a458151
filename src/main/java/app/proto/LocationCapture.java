package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LocationCapture extends GeneratedMessageLite<LocationCapture, LocationCapture.LocationCaptureBuilder>
        implements MessageLiteOrBuilder {
    public static final int CAMERA_FIELD_NUMBER = 2;
    private static final LocationCapture DEFAULT_INSTANCE;
    public static final int LOCATION_FIELD_NUMBER = 1;
    private static volatile Parser<LocationCapture> PARSER = null;
    private Polygon2 camera_;
    private LatLng2 location_;

    private LocationCapture() {
    }

    public static LocationCapture getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LocationCaptureBuilder newBuilder() {
        return (LocationCaptureBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setCamera(Polygon2 value) {
        if (value != null) {
            this.camera_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setLocation(LatLng2 value) {
        if (value != null) {
            this.location_ = value;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LocationCapture();
            case NEW_BUILDER:
                return new LocationCaptureBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t", new Object[]{"location_", "camera_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LocationCapture> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationCapture.class) {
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
        LocationCapture defaultInstance = new LocationCapture();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LocationCapture.class, defaultInstance);
    }

    public static final class LocationCaptureBuilder extends GeneratedMessageLite.Builder<LocationCapture, LocationCaptureBuilder> implements MessageLiteOrBuilder {
        private LocationCaptureBuilder() {
            super(LocationCapture.DEFAULT_INSTANCE);
        }

        public LocationCaptureBuilder setCamera(Polygon2 value) {
            copyOnWrite();
            this.instance.setCamera(value);
            return this;
        }

        public LocationCaptureBuilder setLocation(LatLng2 value) {
            copyOnWrite();
            this.instance.setLocation(value);
            return this;
        }
    }
}
