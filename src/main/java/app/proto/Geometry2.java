package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Geometry2 extends GeneratedMessageLite<Geometry2, Geometry2.Builder> implements MessageLiteOrBuilder {
    private static final Geometry2 DEFAULT_INSTANCE;
    private static volatile Parser<Geometry2> PARSER;
    public static final int POINT_FIELD_NUMBER = 1;
    public static final int POLYGON_FIELD_NUMBER = 2;
    private Object geometry_;
    private int geometryCase_ = 0;

    public enum GeometryCase {
        POINT(1),
        POLYGON(2),
        GEOMETRY_NOT_SET(0);
        
        private final int value;

        private GeometryCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static GeometryCase valueOf(int value) {
            return forNumber(value);
        }

        public static GeometryCase forNumber(int value) {
            if (value == 0) {
                return GEOMETRY_NOT_SET;
            }
            if (value == 1) {
                return POINT;
            }
            if (value != 2) {
                return null;
            }
            return POLYGON;
        }

        public int getNumber() {
            return this.value;
        }
    }

    private Geometry2() {
    }

    public static Geometry2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public GeometryCase getGeometryCase() {
        return GeometryCase.forNumber(this.geometryCase_);
    }

    public LatLng2 getPoint() {
        return this.geometryCase_ == 1 ? (LatLng2) this.geometry_ : LatLng2.getDefaultInstance();
    }

    public Polygon2 getPolygon() {
        return this.geometryCase_ == 2 ? (Polygon2) this.geometry_ : Polygon2.getDefaultInstance();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Geometry2, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Geometry2.DEFAULT_INSTANCE);
        }
    }

    static {
        Geometry2 geometry = new Geometry2();
        DEFAULT_INSTANCE = geometry;
        GeneratedMessageLite.registerDefaultInstance(Geometry2.class, geometry);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Geometry2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000", new Object[]{"geometry_", "geometryCase_", LatLng2.class, Polygon2.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Geometry2> parser = PARSER;
                if (parser == null) {
                    synchronized (Geometry2.class) {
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
