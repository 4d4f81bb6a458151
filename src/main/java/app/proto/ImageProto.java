package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ImageProto extends GeneratedMessageLite<ImageProto, ImageProto.PhotoBuilder> implements MessageLiteOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int ORIGINAL_FIELD_NUMBER = 3;
    private static final ImageProto DEFAULT_INSTANCE;
    public static final int PREVIEW_FIELD_NUMBER = 2;
    private static volatile Parser<ImageProto> PARSER;
    private String id_ = "";
    private String original_ = "";
    private String preview_ = "";

    public String getId() {
        return this.id_;
    }

    public String getOriginal() {
        return this.original_;
    }

    public String getPreview() {
        return this.preview_;
    }

    static {
        ImageProto imageProto = new ImageProto();
        DEFAULT_INSTANCE = imageProto;
        GeneratedMessageLite.registerDefaultInstance(ImageProto.class, imageProto);
    }

    private ImageProto() {
    }

    public static final class PhotoBuilder extends GeneratedMessageLite.Builder<ImageProto, PhotoBuilder> implements MessageLiteOrBuilder {
        private PhotoBuilder() {
            super(ImageProto.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageProto();
            case NEW_BUILDER:
                return new PhotoBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"id_", "preview_", "original_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ImageProto> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageProto.class) {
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
