package app.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class RoutePlan extends GeneratedMessageLite<RoutePlan, RoutePlan.Builder> implements MessageLiteOrBuilder {
    public static final int CURRENTEDGE_FIELD_NUMBER = 2;
    public static final int CURRENTSTEPID_FIELD_NUMBER = 3;
    private static volatile Parser<RoutePlan> PARSER;
    public static final int STEPS_FIELD_NUMBER = 1;
    private static final RoutePlan DEFAULT_INSTANCE = new RoutePlan();
    private Edge currentEdge_;
    private String currentStepId_ = "";
    private Internal.ProtobufList<Step> steps_ = emptyProtobufList();

    public static final class Edge extends GeneratedMessageLite<Edge, Edge.Builder> implements MessageLiteOrBuilder {
        public static final int DIRECTION_FIELD_NUMBER = 2;
        private static volatile Parser<Edge> PARSER;
        public static final int WAYID_FIELD_NUMBER = 1;
        private static final Edge DEFAULT_INSTANCE = new Edge();
        private String direction_ = "";
        private String wayId_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<Edge, Builder> implements MessageLiteOrBuilder {
            public Builder setWayId(String value) {
                copyOnWrite();
                this.instance.setWayId(value);
                return this;
            }

            public Builder setDirection(String value) {
                copyOnWrite();
                this.instance.setDirection(value);
                return this;
            }

            private Builder() {
                super(Edge.DEFAULT_INSTANCE);
            }
        }

        private Edge() {
        }

        private void setWayId(String value) {
            value.getClass();
            this.wayId_ = value;
        }

        private void setDirection(String value) {
            value.getClass();
            this.direction_ = value;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Edge();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", new Object[]{"wayId_", "direction_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Edge> parser = PARSER;
                    if (parser == null) {
                        synchronized (Edge.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        static {
            GeneratedMessageLite.registerDefaultInstance(Edge.class, DEFAULT_INSTANCE);
        }
    }

    public static final class Step extends GeneratedMessageLite<Step, Step.Builder> implements MessageLiteOrBuilder {
        public static final int EDGES_FIELD_NUMBER = 5;
        public static final int GEOMETRY_FIELD_NUMBER = 2;
        public static final int LENGTH_FIELD_NUMBER = 4;
        private static volatile Parser<Step> PARSER;
        public static final int STEPID_FIELD_NUMBER = 1;
        public static final int WAYIDS_FIELD_NUMBER = 3;
        private static final Step DEFAULT_INSTANCE = new Step();
        private Internal.ProtobufList<Edge> edges_ = emptyProtobufList();
        private String geometry_ = "";
        private long length_;
        private String stepId_ = "";
        private Internal.ProtobufList<String> wayIds_ = GeneratedMessageLite.emptyProtobufList();

        public static final class Builder extends GeneratedMessageLite.Builder<Step, Builder> implements MessageLiteOrBuilder {
            public Builder setStepId(String value) {
                copyOnWrite();
                this.instance.setStepId(value);
                return this;
            }

            public Builder setGeometry(String value) {
                copyOnWrite();
                this.instance.setGeometry(value);
                return this;
            }

            public Builder addWayIds(Iterable<String> values) {
                copyOnWrite();
                this.instance.addWayIds(values);
                return this;
            }

            public Builder setLength(long value) {
                copyOnWrite();
                this.instance.setLength(value);
                return this;
            }

            public Builder addEdges(Iterable<? extends Edge> values) {
                copyOnWrite();
                this.instance.addEdges(values);
                return this;
            }

            private Builder() {
                super(Step.DEFAULT_INSTANCE);
            }
        }

        private Step() {
        }

        private void setStepId(String value) {
            value.getClass();
            this.stepId_ = value;
        }

        private void setGeometry(String value) {
            value.getClass();
            this.geometry_ = value;
        }

        private void ensureWayIdsIsMutable() {
            Internal.ProtobufList<String> tmp = this.wayIds_;
            if (!tmp.isModifiable()) {
                this.wayIds_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void addWayIds(Iterable<String> values) {
            ensureWayIdsIsMutable();
            AbstractMessageLite.addAll(values, this.wayIds_);
        }

        private void setLength(long value) {
            this.length_ = value;
        }

        private void ensureEdgesIsMutable() {
            Internal.ProtobufList<Edge> tmp = this.edges_;
            if (!tmp.isModifiable()) {
                this.edges_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void addEdges(Iterable<? extends Edge> values) {
            ensureEdgesIsMutable();
            AbstractMessageLite.addAll(values, this.edges_);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Step();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\u0002\0\u0001\u0208\u0002\u0208\u0003\u021a\u0004\u0002\u0005\u001b", new Object[]{"stepId_", "geometry_", "wayIds_", "length_", "edges_", Edge.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Step> parser = PARSER;
                    if (parser == null) {
                        synchronized (Step.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        static {
            GeneratedMessageLite.registerDefaultInstance(Step.class, DEFAULT_INSTANCE);
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RoutePlan, Builder> implements MessageLiteOrBuilder {
        public Builder addSteps(Iterable<? extends Step> values) {
            copyOnWrite();
            this.instance.addSteps(values);
            return this;
        }

        public Builder setCurrentEdge(Edge value) {
            copyOnWrite();
            this.instance.setCurrentEdge(value);
            return this;
        }

        public Builder setCurrentStepId(String value) {
            copyOnWrite();
            this.instance.setCurrentStepId(value);
            return this;
        }

        private Builder() {
            super(RoutePlan.DEFAULT_INSTANCE);
        }
    }

    private RoutePlan() {
    }

    private void ensureStepsIsMutable() {
        Internal.ProtobufList<Step> tmp = this.steps_;
        if (!tmp.isModifiable()) {
            this.steps_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void addSteps(Iterable<? extends Step> values) {
        ensureStepsIsMutable();
        AbstractMessageLite.addAll(values, this.steps_);
    }

    private void setCurrentEdge(Edge value) {
        value.getClass();
        this.currentEdge_ = value;
    }

    private void setCurrentStepId(String value) {
        value.getClass();
        this.currentStepId_ = value;
    }

    public static RoutePlan defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RoutePlan();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u001b\u0002\t\u0003\u0208", new Object[]{"steps_", Step.class, "currentEdge_", "currentStepId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RoutePlan> parser = PARSER;
                if (parser == null) {
                    synchronized (RoutePlan.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    static {
        GeneratedMessageLite.registerDefaultInstance(RoutePlan.class, DEFAULT_INSTANCE);
    }
}
