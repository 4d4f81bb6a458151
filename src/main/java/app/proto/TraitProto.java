package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TraitProto extends GeneratedMessageLite<TraitProto, TraitProto.TraitBuilder> implements MessageLiteOrBuilder {
    public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 3;
    private static final TraitProto DEFAULT_INSTANCE;
    public static final int ICON_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<TraitProto> PARSER;
    private String name_ = "";
    private String icon_ = "";
    private String backgroundColor_ = "";

    public String getBackgroundColor() {
        return this.backgroundColor_;
    }

    public String getIcon() {
        return this.icon_;
    }

    public String getName() {
        return this.name_;
    }

    static {
        TraitProto traitProto = new TraitProto();
        DEFAULT_INSTANCE = traitProto;
        GeneratedMessageLite.registerDefaultInstance(TraitProto.class, traitProto);
    }

    private TraitProto() {
    }

    public static final class TraitBuilder extends GeneratedMessageLite.Builder<TraitProto, TraitBuilder> implements MessageLiteOrBuilder {
        private TraitBuilder() {
            super(TraitProto.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TraitProto();
            case NEW_BUILDER:
                return new TraitBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"name_", "icon_", "backgroundColor_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TraitProto> parser = PARSER;
                if (parser == null) {
                    synchronized (TraitProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
}
