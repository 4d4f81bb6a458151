package app.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EventLogBatch extends GeneratedMessageLite<EventLogBatch, EventLogBatch.EventBatchBuilder> implements MessageLiteOrBuilder {
    private static final EventLogBatch DEFAULT_INSTANCE;
    public static final int BOOTELAPSED_FIELD_NUMBER = 2;
    public static final int EVENTS_FIELD_NUMBER = 3;
    private static volatile Parser<EventLogBatch> PARSER = null;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long bootElapsed_;
    private Internal.ProtobufList<AnalyticsEvent> events_ = GeneratedMessageLite.emptyProtobufList();
    private long timestamp_;

    private void setBootElapsed(long j) {
        this.bootElapsed_ = j;
    }

    private void setTimestamp(long j) {
        this.timestamp_ = j;
    }

    static {
        EventLogBatch eventLogBatch = new EventLogBatch();
        DEFAULT_INSTANCE = eventLogBatch;
        GeneratedMessageLite.registerDefaultInstance(EventLogBatch.class, eventLogBatch);
    }

    private EventLogBatch() {
    }

    public static final class EventBatchBuilder extends GeneratedMessageLite.Builder<EventLogBatch, EventBatchBuilder> implements MessageLiteOrBuilder {
        private EventBatchBuilder() {
            super(EventLogBatch.DEFAULT_INSTANCE);
        }

        public EventBatchBuilder addAllEvents(Iterable<? extends AnalyticsEvent> iterable) {
            copyOnWrite();
            this.instance.addAllEvents(iterable);
            return this;
        }

        public EventBatchBuilder setTimestamp(long j) {
            copyOnWrite();
            this.instance.setTimestamp(j);
            return this;
        }

        public EventBatchBuilder setBootElapsed(long j) {
            copyOnWrite();
            this.instance.setBootElapsed(j);
            return this;
        }
    }

    private void addAllEvents(Iterable<? extends AnalyticsEvent> iterable) {
        ensureEventsMutable();
        AbstractMessageLite.addAll(iterable, this.events_);
    }

    private void ensureEventsMutable() {
        if (!this.events_.isModifiable()) {
            this.events_ = GeneratedMessageLite.mutableCopy(this.events_);
        }
    }

    public static EventLogBatch defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventBatchBuilder newBuilder() {
        return (EventBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EventLogBatch();
            case NEW_BUILDER:
                return new EventBatchBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"timestamp_", "bootElapsed_", "events_", AnalyticsEvent.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u0002\u0002\u0002\u0003\u001b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<EventLogBatch> parser = PARSER;
                if (parser == null) {
                    synchronized (EventLogBatch.class) {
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
