package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Badge extends GeneratedMessageLite<Badge, Badge.BadgeBuilder> implements MessageLiteOrBuilder {
    public static final int CLICKACTION_FIELD_NUMBER = 5;
    private static final Badge DEFAULT_INSTANCE;
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    public static final int ICONCOLOR_FIELD_NUMBER = 4;
    public static final int ICON_FIELD_NUMBER = 1;
    public static final int LABEL_FIELD_NUMBER = 2;
    private static volatile Parser<Badge> PARSER;
    private ClickAction clickAction_;
    private String description_ = "";
    private String iconColor_ = "";
    private String icon_ = "";
    private String label_ = "";

    static {
        Badge badge = new Badge();
        DEFAULT_INSTANCE = badge;
        GeneratedMessageLite.registerDefaultInstance(Badge.class, badge);
    }

    private Badge() {
    }

    public static final class BadgeBuilder extends GeneratedMessageLite.Builder<Badge, BadgeBuilder> implements MessageLiteOrBuilder {
        private BadgeBuilder() {
            super(Badge.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Badge();
            case NEW_BUILDER:
                return new BadgeBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"icon_", "label_", "description_", "iconColor_", "clickAction_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\t", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Badge> parser = PARSER;
                if (parser == null) {
                    synchronized (Badge.class) {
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

    public static final class ClickAction extends GeneratedMessageLite<ClickAction, ClickAction.ClickActionBuilder> implements MessageLiteOrBuilder {
        public static final int DATA_FIELD_NUMBER = 2;
        private static final ClickAction DEFAULT_INSTANCE;
        private static volatile Parser<ClickAction> PARSER = null;
        public static final int TYPE_FIELD_NUMBER = 1;
        private String data_ = "";
        private int type_;

        static {
            ClickAction clickAction = new ClickAction();
            DEFAULT_INSTANCE = clickAction;
            GeneratedMessageLite.registerDefaultInstance(ClickAction.class, clickAction);
        }

        private ClickAction() {
        }

        public static final class ClickActionBuilder extends GeneratedMessageLite.Builder<ClickAction, ClickActionBuilder> implements MessageLiteOrBuilder {
            private ClickActionBuilder() {
                super(ClickAction.DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ClickAction();
                case NEW_BUILDER:
                    return new ClickActionBuilder();
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = {"type_", "data_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\f\u0002\u0208", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ClickAction> parser = PARSER;
                    if (parser == null) {
                        synchronized (ClickAction.class) {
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
}
