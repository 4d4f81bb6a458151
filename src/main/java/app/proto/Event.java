package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Event extends GeneratedMessageLite<Event, Event.EventBuilder> implements MessageLiteOrBuilder {
    private Event() {
        this.event_ = null;
        this.placeholder_ = "";
    }
    private int eventCase_ = 0;
    private Object event_;
    public enum EventCase {
        NEW_MESSAGE(2),
        PING(3),
        EVENT_NOT_SET(0);
        private final int value;
        private EventCase(int value) {
            this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static EventCase valueOf(int value) {
            return forNumber(value);
        }

        public static EventCase forNumber(int value) {
            switch (value) {
                case 2: return NEW_MESSAGE;
                case 3: return PING;
                case 0: return EVENT_NOT_SET;
                default: return null;
            }
        }
        public int getNumber() {
            return this.value;
        }
    };

    public EventCase
    getEventCase() {
        return EventCase.forNumber(
                eventCase_);
    }

    /**
     * <code>ProtoMessage new_message = 2;</code>
     */
    public static final int NEW_MESSAGE_FIELD_NUMBER = 2;
    /**
     * <code>ProtoMessage new_message = 2;</code>
     * @return The newMessage.
     */
    public ProtoMessage getNewMessage() {
        if (eventCase_ == 2) {
            return (ProtoMessage) event_;
        }
        return ProtoMessage.getDefaultInstance();
    }

    /**
     * <code>EmptyMessage ping = 3;</code>
     */
    public static final int PING_FIELD_NUMBER = 3;

    /**
     * <code>string placeholder = 1;</code>
     */
    public static final int PLACEHOLDER_FIELD_NUMBER = 1;
    private String placeholder_;
    /**
     * <code>string placeholder = 1;</code>
     * @return The placeholder.
     */
    public String getPlaceholder() {
        return placeholder_;
    }

    public static Event getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class EventBuilder extends
            GeneratedMessageLite.Builder<Event, EventBuilder> implements
            // @@protoc_insertion_point(builder_implements:app.proto.Event)
                MessageLiteOrBuilder {
        private EventBuilder() {
            super(DEFAULT_INSTANCE);
        }


        // @@protoc_insertion_point(builder_scope:app.proto.Event)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Event();
            }
            case NEW_BUILDER: {
                return new EventBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "event_",
                        "eventCase_",
                        "placeholder_",
                        ProtoMessage.class,
                        EmptyMessage.class,
                };
                String info =
                        "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002"
                        + "<\u0000\u0003<\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Event> parser = PARSER;
                if (parser == null) {
                    synchronized (Event.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Event>(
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


    // @@protoc_insertion_point(class_scope:app.proto.Event)
    private static final Event DEFAULT_INSTANCE;
    static {
        Event defaultInstance = new Event();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Event.class, defaultInstance);
    }

    private static volatile Parser<Event> PARSER;


    // @@protoc_insertion_point(class_scope:app.proto.Event)
}
