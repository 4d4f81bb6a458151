package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LocationSettings extends GeneratedMessageLite<LocationSettings, LocationSettings.LocationSettingsBuilder> implements MessageLiteOrBuilder {
    public static final int GEOSUBMITENABLED_FIELD_NUMBER = 1;
    public static final int USEBALADLOCATIONS_FIELD_NUMBER = 2;
    private static final LocationSettings DEFAULT_INSTANCE = new LocationSettings();
    private static volatile Parser<LocationSettings> PARSER;
    private boolean geoSubmitEnabled_;
    private boolean useBaladLocations_;

    private LocationSettings() {
    }

    public static LocationSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean isGeoSubmitEnabled() {
        return this.geoSubmitEnabled_;
    }

    public boolean isUseBaladLocations() {
        return this.useBaladLocations_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object result;
        LocationSettings message;
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
            message = new LocationSettings();
            return message;
        case NEW_BUILDER:
            result = new LocationSettings.LocationSettingsBuilder();
            return result;
        case BUILD_MESSAGE_INFO:
            message = DEFAULT_INSTANCE;
            Object[] objects = new Object[]{"geoSubmitEnabled_", "useBaladLocations_"};
            return GeneratedMessageLite.newMessageInfo(message, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0007\u0002\u0007", objects);
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
                synchronized(LocationSettings.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(LocationSettings.class, DEFAULT_INSTANCE);
    }

    public static final class LocationSettingsBuilder extends Builder<LocationSettings, LocationSettings.LocationSettingsBuilder> implements MessageLiteOrBuilder {
        private LocationSettingsBuilder() {
            super(LocationSettings.DEFAULT_INSTANCE);
        }
    }
}
