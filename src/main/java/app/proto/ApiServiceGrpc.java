/*
 * Client-side gRPC bindings for a remote service named protocols.BaladService. Each service method
 * is described by a MethodDescriptor that pairs its full name and call type with protobuf-lite
 * marshallers for its request and response messages. Descriptors are built on first request and
 * cached in static volatile fields, so every caller after the first shares one instance. The
 * nested blocking stub routes five unary calls through those getters into ClientCalls, while the
 * other descriptors are reachable here only through their public getters. A caller obtains a stub
 * with newStub on a Channel, then calls its methods, each of which blocks until the server
 * answers.
 */
package app.proto;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

/**
 * The service name protocols.BaladService appears as a literal in each of the ten getters, so
 * renaming the service means changing every one of those strings.
 */
public final class ApiServiceGrpc {

    /**
     * Each field below starts null and is assigned once by its getter, inside a synchronized
     * block. Volatile ensures that a thread seeing a non-null value also sees the fully built
     * descriptor, which the unlocked first read in each getter relies on.
     */
    private static volatile MethodDescriptor<LocationBatch, SaveResult> logLocationMethod;
    private static volatile MethodDescriptor<EventLogBatch, EventLogResponse> eventLogMethod;
    private static volatile MethodDescriptor<EmptyResponse, NavMenu> reportPanelMethod;
    private static volatile MethodDescriptor<LocationReport, SubmitResult> reportMethod;
    private static volatile MethodDescriptor<RoutePlan, NavigationReport> navigationReportsMethod;
    /**
     * Holds the only descriptor of type SERVER_STREAMING, so the server may answer one
     * EmptyMessage with a sequence of EventMessage values.
     */
    private static volatile MethodDescriptor<EmptyMessage, EventMessage> communeSubscribeMethod;
    private static volatile MethodDescriptor<SendMessageRequest, ProtoMessage> communeSendMessageMethod;
    private static volatile MethodDescriptor<MessagePageRequest, MessagePage> communeHistoryMethod;
    private static volatile MethodDescriptor<ConversationRef, ConversationEnvelope> communeGetConversationByIdMethod;
    private static volatile MethodDescriptor<LocationCapture, AssistantConversationResponse> getAssistantConversationMethod;

    /**
     * Private so the class is never instantiated; everything it offers is static.
     */
    private ApiServiceGrpc() {
    }

    /**
     * Double-checked lazy initialisation: the volatile field is read once into a local, so once
     * the descriptor exists the common path costs one volatile read and takes no lock.
     */
    public static MethodDescriptor<ConversationRef, ConversationEnvelope> getCommuneGetConversationByIdMethod() {
        MethodDescriptor<ConversationRef, ConversationEnvelope> result;
        MethodDescriptor<ConversationRef, ConversationEnvelope> cached = communeGetConversationByIdMethod;
        if (cached == null) {
            // All ten getters lock the same class object, so concurrent first calls for any
            // descriptors run one at a time. The field is read again inside the lock because
            // another thread may have built it while this one waited.
            synchronized (ApiServiceGrpc.class) {
                result = communeGetConversationByIdMethod;
                if (result == null) {
                    // generateFullMethodName joins service and method with a slash, giving
                    // protocols.BaladService/CommuneGetConversationById, the path the server
                    // matches on. Each marshaller takes its message type's default instance as the
                    // prototype whose parser decodes incoming bytes.
                    MethodDescriptor built = MethodDescriptor.<ConversationRef, ConversationEnvelope>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("protocols.BaladService", "CommuneGetConversationById")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(ConversationRef.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(ConversationEnvelope.getDefaultInstance())).build();
                    result = built;
                    // The field is written only after build() has returned, so other threads
                    // reading it without the lock never see a partly configured descriptor.
                    communeGetConversationByIdMethod = built;
                }
            }
            // Returns the local whether this thread built the descriptor or found it already set
            // inside the lock, with no second read of the volatile field.
            return result;
        }
        return cached;
    }

    /**
     * Same lazy pattern as the getter above; only the method name CommuneHistory and the message
     * types differ.
     */
    public static MethodDescriptor<MessagePageRequest, MessagePage> getCommuneHistoryMethod() {
        MethodDescriptor<MessagePageRequest, MessagePage> result;
        MethodDescriptor<MessagePageRequest, MessagePage> cached = communeHistoryMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = communeHistoryMethod;
                if (result == null) {
                    MethodDescriptor built = MethodDescriptor.<MessagePageRequest, MessagePage>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("protocols.BaladService", "CommuneHistory")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(MessagePageRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(MessagePage.getDefaultInstance())).build();
                    result = built;
                    communeHistoryMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    /**
     * Same lazy pattern, for CommuneSendMessage, which sends a SendMessageRequest and gets back
     * one ProtoMessage.
     */
    public static MethodDescriptor<SendMessageRequest, ProtoMessage> getCommuneSendMessageMethod() {
        MethodDescriptor<SendMessageRequest, ProtoMessage> result;
        MethodDescriptor<SendMessageRequest, ProtoMessage> cached = communeSendMessageMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = communeSendMessageMethod;
                if (result == null) {
                    MethodDescriptor built = MethodDescriptor.<SendMessageRequest, ProtoMessage>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("protocols.BaladService", "CommuneSendMessage")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(SendMessageRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(ProtoMessage.getDefaultInstance())).build();
                    result = built;
                    communeSendMessageMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    public static MethodDescriptor<EmptyMessage, EventMessage> getCommuneSubscribeMethod() {
        MethodDescriptor<EmptyMessage, EventMessage> result;
        MethodDescriptor<EmptyMessage, EventMessage> cached = communeSubscribeMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = communeSubscribeMethod;
                if (result == null) {
                    // SERVER_STREAMING, unlike every other descriptor here, so one request may
                    // yield many EventMessage responses; the stub's blockingUnaryCall methods
                    // below each expect exactly one response.
                    MethodDescriptor built = MethodDescriptor.<EmptyMessage, EventMessage>newBuilder().setType(MethodDescriptor.MethodType.SERVER_STREAMING).setFullMethodName(MethodDescriptor.generateFullMethodName("protocols.BaladService", "CommuneSubscribe")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(EmptyMessage.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(EventMessage.getDefaultInstance())).build();
                    result = built;
                    communeSubscribeMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    /**
     * Same lazy pattern; the stub's eventLog method is the caller within this class.
     */
    public static MethodDescriptor<EventLogBatch, EventLogResponse> getEventLogMethod() {
        MethodDescriptor<EventLogBatch, EventLogResponse> result;
        MethodDescriptor<EventLogBatch, EventLogResponse> cached = eventLogMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = eventLogMethod;
                if (result == null) {
                    // ProtoLiteUtils.marshaller only needs an instance of the request type as its
                    // prototype, so the defaultInstance() accessor fills the same role as
                    // getDefaultInstance() in the other getters.
                    MethodDescriptor built = MethodDescriptor.<EventLogBatch, EventLogResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("protocols.BaladService", "EventLog")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(EventLogBatch.defaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(EventLogResponse.getDefaultInstance())).build();
                    result = built;
                    eventLogMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    /**
     * Same lazy pattern, for GetAssistantConversation, which sends a LocationCapture and receives
     * an AssistantConversationResponse.
     */
    public static MethodDescriptor<LocationCapture, AssistantConversationResponse> getGetAssistantConversationMethod() {
        MethodDescriptor<LocationCapture, AssistantConversationResponse> result;
        MethodDescriptor<LocationCapture, AssistantConversationResponse> cached = getAssistantConversationMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = getAssistantConversationMethod;
                if (result == null) {
                    MethodDescriptor built = MethodDescriptor.<LocationCapture, AssistantConversationResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("protocols.BaladService", "GetAssistantConversation")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(LocationCapture.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(AssistantConversationResponse.getDefaultInstance())).build();
                    result = built;
                    getAssistantConversationMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    /**
     * Same lazy pattern; the stub's navigationReports method uses this descriptor.
     */
    public static MethodDescriptor<RoutePlan, NavigationReport> getGetNavigationReportsMethod() {
        MethodDescriptor<RoutePlan, NavigationReport> result;
        MethodDescriptor<RoutePlan, NavigationReport> cached = navigationReportsMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = navigationReportsMethod;
                if (result == null) {
                    MethodDescriptor built = MethodDescriptor.<RoutePlan, NavigationReport>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("protocols.BaladService", "GetNavigationReports")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(RoutePlan.defaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(NavigationReport.defaultInstance())).build();
                    result = built;
                    navigationReportsMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    /**
     * Same lazy pattern; the request type is EmptyResponse and the response is a NavMenu.
     */
    public static MethodDescriptor<EmptyResponse, NavMenu> getGetReportPanelMethod() {
        MethodDescriptor<EmptyResponse, NavMenu> result;
        MethodDescriptor<EmptyResponse, NavMenu> cached = reportPanelMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = reportPanelMethod;
                if (result == null) {
                    MethodDescriptor built = MethodDescriptor.<EmptyResponse, NavMenu>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("protocols.BaladService", "GetReportPanel")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(EmptyResponse.defaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(NavMenu.defaultInstance())).build();
                    result = built;
                    reportPanelMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    /**
     * Same lazy pattern; the stub's logLocation method uses this descriptor.
     */
    public static MethodDescriptor<LocationBatch, SaveResult> getLogLocationMethod() {
        MethodDescriptor<LocationBatch, SaveResult> result;
        MethodDescriptor<LocationBatch, SaveResult> cached = logLocationMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = logLocationMethod;
                if (result == null) {
                    MethodDescriptor built = MethodDescriptor.<LocationBatch, SaveResult>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("protocols.BaladService", "LogLocation")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(LocationBatch.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(SaveResult.getDefaultInstance())).build();
                    result = built;
                    logLocationMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    /**
     * Same lazy pattern, for the method named Report.
     */
    public static MethodDescriptor<LocationReport, SubmitResult> getReportMethod() {
        MethodDescriptor<LocationReport, SubmitResult> result;
        MethodDescriptor<LocationReport, SubmitResult> cached = reportMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = reportMethod;
                if (result == null) {
                    MethodDescriptor built = MethodDescriptor.<LocationReport, SubmitResult>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("protocols.BaladService", "Report")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(LocationReport.defaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(SubmitResult.defaultInstance())).build();
                    result = built;
                    reportMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    /**
     * Creates a blocking stub bound to the channel with default CallOptions.
     * AbstractBlockingStub.newStub builds it by calling the factory below.
     */
    public static ApiServiceStub newStub(Channel channel) {
        // The grpc-java stub API creates stubs through a StubFactory instead of calling a
        // constructor directly.
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<ApiServiceStub>() {
            @Override
            public ApiServiceStub newStub(Channel channel, CallOptions callOptions) {
                return new ApiServiceStub(channel,callOptions);
            }
        },channel);
    }

    /**
     * Each stub carries its own channel and CallOptions. Methods inherited from AbstractStub, such
     * as withDeadlineAfter, return a new stub made through build and leave this one unchanged.
     */
    public final static class ApiServiceStub extends AbstractBlockingStub<ApiServiceStub> {
        private ApiServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls this whenever options change, so every derived stub keeps this
         * concrete type and all five call methods.
         */
        @Override
        protected ApiServiceStub build(Channel channel, CallOptions callOptions) {
            return new ApiServiceStub(channel, callOptions);
        }

        /**
         * Each call method gets its descriptor through the static getter, so the first call also
         * builds and caches it. The call then blocks the calling thread until the single response
         * arrives, and a non-OK status is thrown as a StatusRuntimeException instead of being
         * returned.
         */
        public EventLogResponse eventLog(EventLogBatch request) {
            return ClientCalls.blockingUnaryCall(getChannel(), ApiServiceGrpc.getEventLogMethod(), getCallOptions(), request);
        }

        /**
         * Maps to the GetNavigationReports descriptor; the Java method name drops the Get prefix.
         */
        public NavigationReport navigationReports(RoutePlan request) {
            return ClientCalls.blockingUnaryCall(getChannel(), ApiServiceGrpc.getGetNavigationReportsMethod(), getCallOptions(), request);
        }

        /**
         * Sends an EmptyResponse as the request of GetReportPanel and returns the NavMenu the
         * server replies with.
         */
        public NavMenu reportPanel(EmptyResponse request) {
            return ClientCalls.blockingUnaryCall(getChannel(), ApiServiceGrpc.getGetReportPanelMethod(), getCallOptions(), request);
        }

        /**
         * Sends a LocationBatch through LogLocation and returns the server's SaveResult.
         */
        public SaveResult logLocation(LocationBatch request) {
            return ClientCalls.blockingUnaryCall(getChannel(), ApiServiceGrpc.getLogLocationMethod(), getCallOptions(), request);
        }

        /**
         * Sends a LocationReport through Report and returns the server's SubmitResult.
         */
        public SubmitResult report(LocationReport request) {
            return ClientCalls.blockingUnaryCall(getChannel(), ApiServiceGrpc.getReportMethod(), getCallOptions(), request);
        }
    }
}
