package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class NavMenu extends GeneratedMessageLite<NavMenu, NavMenu.NavMenuBuilder> implements MessageLiteOrBuilder {
    public static final int ITEMS_FIELD_NUMBER = 1;
    private static volatile Parser<NavMenu> PARSER;
    public static final int SURROUNDINGSCOUNT_FIELD_NUMBER = 3;
    public static final int TIMEOUTINSECONDS_FIELD_NUMBER = 2;
    private static final NavMenu DEFAULT_INSTANCE = new NavMenu();
    private int surroundingsCount_;
    private float timeoutInSeconds_;
    private Internal.ProtobufList<MenuItem2> items_ = GeneratedMessageLite.emptyProtobufList();

    public static final class MenuItem2 extends GeneratedMessageLite<MenuItem2, MenuItem2.MenuItemBuilder> implements MessageLiteOrBuilder {
        public static final int ICON_FIELD_NUMBER = 2;
        private static volatile Parser<MenuItem2> PARSER;
        public static final int SLUG_FIELD_NUMBER = 4;
        public static final int SUBITEMS_FIELD_NUMBER = 5;
        public static final int TITLE_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 3;
        private static final MenuItem2 DEFAULT_INSTANCE = new MenuItem2();
        private String icon_ = "";
        private Internal.ProtobufList<MenuItem2> subItems_ = GeneratedMessageLite.emptyProtobufList();
        private String title_ = "";
        private int type_;
        private String slug_ = "";

        private MenuItem2() {
        }

        public String getIcon() {
            return this.icon_;
        }

        public String getSlug() {
            return this.slug_;
        }

        public String getTitle() {
            return this.title_;
        }

        public int getType() {
            return this.type_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MenuItem2();
                case NEW_BUILDER:
                    return new MenuItemBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003\u0004\u0004Ȉ\u0005\u001b", new Object[]{"title_", "icon_", "type_", "slug_", "subItems_", MenuItem2.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<MenuItem2> parser = PARSER;
                    if (parser == null) {
                        synchronized (MenuItem2.class) {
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

        public static final class MenuItemBuilder extends GeneratedMessageLite.Builder<MenuItem2, MenuItemBuilder> implements MessageLiteOrBuilder {
            private MenuItemBuilder() {
                super(MenuItem2.DEFAULT_INSTANCE);
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(MenuItem2.class, DEFAULT_INSTANCE);
        }
    }

    private NavMenu() {
    }

    public static NavMenu defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<MenuItem2> getItemsList() {
        return this.items_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NavMenu();
            case NEW_BUILDER:
                return new NavMenuBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\u0001\u0003\u0004", new Object[]{"items_", MenuItem2.class, "timeoutInSeconds_", "surroundingsCount_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NavMenu> parser = PARSER;
                if (parser == null) {
                    synchronized (NavMenu.class) {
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

    public static final class NavMenuBuilder extends GeneratedMessageLite.Builder<NavMenu, NavMenuBuilder> implements MessageLiteOrBuilder {
        private NavMenuBuilder() {
            super(NavMenu.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(NavMenu.class, DEFAULT_INSTANCE);
    }
}
