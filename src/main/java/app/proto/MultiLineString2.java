package app.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class MultiLineString2
        extends GeneratedMessageLite<
        MultiLineString2, MultiLineString2.MultiLineStringBuilder>
        implements MessageLiteOrBuilder {
    private MultiLineString2() {
        lineString_ = emptyProtobufList();
    }
    public static final int LINE_STRING_FIELD_NUMBER = 1;
    private Internal.ProtobufList<LatLng2> lineString_;
    /**
     * <code>repeated LatLng2 line_string = 1;</code>
     */
    public List<LatLng2> getLineStringList() {
        return lineString_;
    }

    public static MultiLineString2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MultiLineStringBuilder newBuilder() {
        return (MultiLineStringBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MultiLineString2();
            }
            case NEW_BUILDER: {
                return new MultiLineStringBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "lineString_",
                        LatLng2.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<MultiLineString2> parser = PARSER;
                if (parser == null) {
                    synchronized (MultiLineString2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<MultiLineString2>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class MultiLineStringBuilder extends
            Builder<MultiLineString2, MultiLineStringBuilder> implements
            // @@protoc_insertion_point(builder_implements:app.proto.MultiLineString2)
                MessageLiteOrBuilder {
        private MultiLineStringBuilder() {
            super(DEFAULT_INSTANCE);
        }
        public MultiLineStringBuilder addAllLineString(
                Iterable<? extends LatLng2> values) {
            copyOnWrite();
            instance.addAllLineString(values);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:app.proto.MultiLineString2)
    }


    // @@protoc_insertion_point(class_scope:app.proto.MultiLineString2)
    private static final MultiLineString2 DEFAULT_INSTANCE;
    static {
        MultiLineString2 defaultInstance = new MultiLineString2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                MultiLineString2.class, defaultInstance);
    }

    private static volatile Parser<MultiLineString2> PARSER;

    private void addAllLineString(Iterable<? extends LatLng2> values) {
        ensureLineStringIsMutable();
        AbstractMessageLite.addAll(values, lineString_);
    }

    private void ensureLineStringIsMutable() {
        Internal.ProtobufList<LatLng2> tmp = lineString_;
        if (!tmp.isModifiable()) {
            lineString_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    // @@protoc_insertion_point(class_scope:app.proto.MultiLineString2)
}
