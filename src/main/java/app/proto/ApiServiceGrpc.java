package app.proto;

import io.grpc.c0_2;

/**
 * Holds one lazily built call definition per remote method of "protocols.BaladService". Nothing is
 * built at class load; each getter builds its own entry on first use and reuses it after that.
 */
public final class ApiServiceGrpc {

    /**
     * These fields must stay volatile. The getters read them without the lock, and volatile is
     * what makes a value stored under the lock fully visible to those unlocked reads.
     */
    private static volatile c0_2<LocationBatch, SaveResult> logLocationMethod;
    private static volatile c0_2<EventLogBatch, EventLogResponse> eventLogMethod;
    private static volatile c0_2<EmptyResponse, NavMenu> reportPanelMethod;
    private static volatile c0_2<LocationReport, SubmitResult> reportMethod;
    private static volatile c0_2<RoutePlan, LanraTo> navigationReportsMethod;
    private static volatile c0_2<EmptyMessage, EventMessage> communeSubscribeMethod;
    private static volatile c0_2<SendMessageRequest, ProtoMessage> communeSendMessageMethod;
    private static volatile c0_2<MessagePageRequest, MessagePage> communeHistoryMethod;
    private static volatile c0_2<ConversationRef, ConversationEnvelope> communeGetConversationByIdMethod;
    private static volatile c0_2<LocationCapture, AssistantConversationResponse> getAssistantConversationMethod;

    private ApiServiceGrpc() {
    }

    /**
     * Every getter below follows the same double-checked pattern. A non-null cached value is
     * returned with no locking, and only the first callers take the lock.
     */
    public static c0_2<ConversationRef, ConversationEnvelope> getCommuneGetConversationByIdMethod() {
        c0_2<ConversationRef, ConversationEnvelope> result;
        c0_2<ConversationRef, ConversationEnvelope> cached = communeGetConversationByIdMethod;
        if (cached == null) {
            // All ten getters share the one class lock, so first-time builds of different methods
            // wait on one another. Each build still happens at most once.
            synchronized (ApiServiceGrpc.class) {
                // Read again under the lock, because another thread may have built and stored the
                // value after the unlocked check saw null.
                result = communeGetConversationByIdMethod;
                if (result == null) {
                    // The service and method names are literal strings, not taken from the
                    // getter's Java name, so renaming a getter leaves the remote name unchanged.
                    // Request and response types come from each message's default instance.
                    c0_2 built = c0_2.g().f(c0_2.d_2.UNARY).b(c0_2.b("protocols.BaladService", "CommuneGetConversationById")).e(true).c(r3.b_2.b(ConversationRef.getDefaultInstance())).d(r3.b_2.b(ConversationEnvelope.getDefaultInstance())).a();
                    result = built;
                    communeGetConversationByIdMethod = built;
                }
            }
            // Returns the value read or built under the lock, since the earlier unlocked read was
            // null on this path.
            return result;
        }
        return cached;
    }

    public static c0_2<MessagePageRequest, MessagePage> getCommuneHistoryMethod() {
        c0_2<MessagePageRequest, MessagePage> result;
        c0_2<MessagePageRequest, MessagePage> cached = communeHistoryMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = communeHistoryMethod;
                if (result == null) {
                    c0_2 built = c0_2.g().f(c0_2.d_2.UNARY).b(c0_2.b("protocols.BaladService", "CommuneHistory")).e(true).c(r3.b_2.b(MessagePageRequest.getDefaultInstance())).d(r3.b_2.b(MessagePage.getDefaultInstance())).a();
                    result = built;
                    communeHistoryMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    public static c0_2<SendMessageRequest, ProtoMessage> getCommuneSendMessageMethod() {
        c0_2<SendMessageRequest, ProtoMessage> result;
        c0_2<SendMessageRequest, ProtoMessage> cached = communeSendMessageMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = communeSendMessageMethod;
                if (result == null) {
                    c0_2 built = c0_2.g().f(c0_2.d_2.UNARY).b(c0_2.b("protocols.BaladService", "CommuneSendMessage")).e(true).c(r3.b_2.b(SendMessageRequest.getDefaultInstance())).d(r3.b_2.b(ProtoMessage.getDefaultInstance())).a();
                    result = built;
                    communeSendMessageMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    public static c0_2<EmptyMessage, EventMessage> getCommuneSubscribeMethod() {
        c0_2<EmptyMessage, EventMessage> result;
        c0_2<EmptyMessage, EventMessage> cached = communeSubscribeMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = communeSubscribeMethod;
                if (result == null) {
                    // This is the only definition built as SERVER_STREAMING, and the stub offers
                    // no method for it. All the others are built as UNARY.
                    c0_2 built = c0_2.g().f(c0_2.d_2.SERVER_STREAMING).b(c0_2.b("protocols.BaladService", "CommuneSubscribe")).e(true).c(r3.b_2.b(EmptyMessage.getDefaultInstance())).d(r3.b_2.b(EventMessage.getDefaultInstance())).a();
                    result = built;
                    communeSubscribeMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    public static c0_2<EventLogBatch, EventLogResponse> getEventLogMethod() {
        c0_2<EventLogBatch, EventLogResponse> result;
        c0_2<EventLogBatch, EventLogResponse> cached = eventLogMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = eventLogMethod;
                if (result == null) {
                    c0_2 built = c0_2.g().f(c0_2.d_2.UNARY).b(c0_2.b("protocols.BaladService", "EventLog")).e(true).c(r3.b_2.b(EventLogBatch.getDefaultInstance())).d(r3.b_2.b(EventLogResponse.getDefaultInstance())).a();
                    result = built;
                    eventLogMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    public static c0_2<LocationCapture, AssistantConversationResponse> getGetAssistantConversationMethod() {
        c0_2<LocationCapture, AssistantConversationResponse> result;
        c0_2<LocationCapture, AssistantConversationResponse> cached = getAssistantConversationMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = getAssistantConversationMethod;
                if (result == null) {
                    c0_2 built = c0_2.g().f(c0_2.d_2.UNARY).b(c0_2.b("protocols.BaladService", "GetAssistantConversation")).e(true).c(r3.b_2.b(LocationCapture.getDefaultInstance())).d(r3.b_2.b(AssistantConversationResponse.getDefaultInstance())).a();
                    result = built;
                    getAssistantConversationMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    public static c0_2<RoutePlan, LanraTo> getGetNavigationReportsMethod() {
        c0_2<RoutePlan, LanraTo> result;
        c0_2<RoutePlan, LanraTo> cached = navigationReportsMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = navigationReportsMethod;
                if (result == null) {
                    c0_2 built = c0_2.g().f(c0_2.d_2.UNARY).b(c0_2.b("protocols.BaladService", "GetNavigationReports")).e(true).c(r3.b_2.b(RoutePlan.getDefaultInstance())).d(r3.b_2.b(LanraTo.getDefaultInstance())).a();
                    result = built;
                    navigationReportsMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    public static c0_2<EmptyResponse, NavMenu> getGetReportPanelMethod() {
        c0_2<EmptyResponse, NavMenu> result;
        c0_2<EmptyResponse, NavMenu> cached = reportPanelMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = reportPanelMethod;
                if (result == null) {
                    c0_2 built = c0_2.g().f(c0_2.d_2.UNARY).b(c0_2.b("protocols.BaladService", "GetReportPanel")).e(true).c(r3.b_2.b(EmptyResponse.getDefaultInstance())).d(r3.b_2.b(NavMenu.getDefaultInstance())).a();
                    result = built;
                    reportPanelMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    public static c0_2<LocationBatch, SaveResult> getLogLocationMethod() {
        c0_2<LocationBatch, SaveResult> result;
        c0_2<LocationBatch, SaveResult> cached = logLocationMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = logLocationMethod;
                if (result == null) {
                    c0_2 built = c0_2.g().f(c0_2.d_2.UNARY).b(c0_2.b("protocols.BaladService", "LogLocation")).e(true).c(r3.b_2.b(LocationBatch.getDefaultInstance())).d(r3.b_2.b(SaveResult.getDefaultInstance())).a();
                    result = built;
                    logLocationMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    public static c0_2<LocationReport, SubmitResult> getReportMethod() {
        c0_2<LocationReport, SubmitResult> result;
        c0_2<LocationReport, SubmitResult> cached = reportMethod;
        if (cached == null) {
            synchronized (ApiServiceGrpc.class) {
                result = reportMethod;
                if (result == null) {
                    c0_2 built = c0_2.g().f(c0_2.d_2.UNARY).b(c0_2.b("protocols.BaladService", "Report")).e(true).c(r3.b_2.b(LocationReport.getDefaultInstance())).d(r3.b_2.b(SubmitResult.getDefaultInstance())).a();
                    result = built;
                    reportMethod = built;
                }
            }
            return result;
        }
        return cached;
    }

    /**
     * The anonymous factory is handed a channel and callOptions and returns a new stub built from
     * exactly those.
     */
    public static ApiServiceStub newStub(io.grpc.d_2 channel) {
        return s3.a_2.c(new s3.b_2.a_2<ApiServiceStub>() {
            @Override
            public ApiServiceStub a(io.grpc.d_2 channel, io.grpc.c_2 callOptions) {
                return new ApiServiceStub(channel,callOptions);
            }
        },channel);
    }

    /**
     * Wraps five of the ten methods; the commune ones and GetAssistantConversation are reached
     * only through their static getters. Each call goes through the matching getter, so the first
     * call also builds and caches its definition.
     */
    public final static class ApiServiceStub extends s3.a_2<ApiServiceStub> {
        private ApiServiceStub(io.grpc.d_2 channel, io.grpc.c_2 callOptions) {
            super(channel, callOptions);
        }

        public EventLogResponse eventLog(EventLogBatch request) {
            return s3.c_2.b(b(), ApiServiceGrpc.getEventLogMethod(), a(), request);
        }

        public LanraTo navigationReports(RoutePlan request) {
            return s3.c_2.b(b(), ApiServiceGrpc.getGetNavigationReportsMethod(), a(), request);
        }

        public NavMenu reportPanel(EmptyResponse request) {
            return s3.c_2.b(b(), ApiServiceGrpc.getGetReportPanelMethod(), a(), request);
        }

        public SaveResult logLocation(LocationBatch request) {
            return s3.c_2.b(b(), ApiServiceGrpc.getLogLocationMethod(), a(), request);
        }

        public SubmitResult report(LocationReport request) {
            return s3.c_2.b(b(), ApiServiceGrpc.getReportMethod(), a(), request);
        }
    }
}
