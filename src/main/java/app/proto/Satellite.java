package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Satellite extends GeneratedMessageLite<Satellite, Satellite.SatelliteBuilder> implements MessageLiteOrBuilder {
    public static final int CARRIERTONOISERATIO_FIELD_NUMBER = 3;
    public static final int CONSTELLATIONTYPE_FIELD_NUMBER = 2;
    private static volatile Parser<Satellite> PARSER = null;
    public static final int SVID_FIELD_NUMBER = 1;
    private static final Satellite DEFAULT_INSTANCE = new Satellite();
    private float carrierToNoiseRatio_;
    private long constellationType_;
    private long svid_;

    public static final class SatelliteBuilder extends GeneratedMessageLite.Builder<Satellite, SatelliteBuilder> implements MessageLiteOrBuilder {
        private SatelliteBuilder() {
            super(Satellite.DEFAULT_INSTANCE);
        }

        public SatelliteBuilder setCarrierToNoiseRatio(float value) {
            copyOnWrite();
            this.instance.setCarrierToNoiseRatio(value);
            return this;
        }

        public SatelliteBuilder setConstellationType(long value) {
            copyOnWrite();
            this.instance.setConstellationType(value);
            return this;
        }

        public SatelliteBuilder setSvid(long value) {
            copyOnWrite();
            this.instance.setSvid(value);
            return this;
        }
    }

    private Satellite() {
    }

    public static SatelliteBuilder newBuilder() {
        return (SatelliteBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setCarrierToNoiseRatio(float value) {
        this.carrierToNoiseRatio_ = value;
    }

    private void setConstellationType(long value) {
        this.constellationType_ = value;
    }

    private void setSvid(long value) {
        this.svid_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Satellite();
            case NEW_BUILDER:
                return new SatelliteBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0001", new Object[]{"svid_", "constellationType_", "carrierToNoiseRatio_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Satellite> parser = PARSER;
                if (parser == null) {
                    synchronized (Satellite.class) {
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
        GeneratedMessageLite.registerDefaultInstance(Satellite.class, DEFAULT_INSTANCE);
    }
}
