package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class Polygon2 extends GeneratedMessageLite<Polygon2, Polygon2.Builder> implements MessageLiteOrBuilder {
    private static final Polygon2 DEFAULT_INSTANCE;
    public static final int EXTERIOR_FIELD_NUMBER = 1;
    public static final int HOLES_FIELD_NUMBER = 2;
    private static volatile Parser<Polygon2> PARSER;
    private MultiLineString2 exterior_;
    private Internal.ProtobufList<MultiLineString2> holes_ = GeneratedMessageLite.emptyProtobufList();

    private Polygon2() {
    }

    public static Polygon2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Polygon2, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Polygon2.DEFAULT_INSTANCE);
        }

        public Builder setExterior(MultiLineString2 value) {
            copyOnWrite();
            this.instance.setExterior(value);
            return this;
        }
    }

    static {
        Polygon2 polygon2 = new Polygon2();
        DEFAULT_INSTANCE = polygon2;
        GeneratedMessageLite.registerDefaultInstance(Polygon2.class, polygon2);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setExterior(MultiLineString2 value) {
        value.getClass();
        this.exterior_ = value;
    }

    public MultiLineString2 getExterior() {
        MultiLineString2 multiLineString2 = this.exterior_;
        return multiLineString2 == null ? MultiLineString2.getDefaultInstance() : multiLineString2;
    }

    public List<MultiLineString2> getHolesList() {
        return this.holes_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Polygon2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\t\u0002\u001b", new Object[]{"exterior_", "holes_", MultiLineString2.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Polygon2> parser = PARSER;
                if (parser == null) {
                    synchronized (Polygon2.class) {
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
